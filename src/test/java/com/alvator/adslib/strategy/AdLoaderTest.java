/*
 * Tests AdLoader against the app's bundled strategy file. A known slot loads, keeps its chain and
 * walks to its fallback; an unknown slot fails with the message AdStrategyLoader builds.
 */
package com.alvator.adslib.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

	static class Answers implements StrategyCallback {
		/**
		 * Every answer is recorded, so a test can see which callback ran and how often.
		 */
		final List<AdStrategy> loaded = new ArrayList<AdStrategy>();
		final List<String> failed = new ArrayList<String>();

		@Override
		public void onStrategyLoaded(AdStrategy strategy) {
			loaded.add(strategy);
		}

		@Override
		public void onStrategyFailed(String errMsg) {
			failed.add(errMsg);
		}
	}

	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void slotStrategyIsLoadedOnceAndWalksItsChain() {
		AdLoader loader = new AdLoader("launcher_banner");
		Answers first = new Answers();
		loader.loadStrategy(context, first);
		assertEquals(1, first.loaded.size());
		// These are the first appId and posId the bundled file lists for launcher_banner.
		assertEquals("YOUR_BAIDU_APP_ID", loader.getAppId());
		assertEquals("YOUR_BAIDU_BANNER_POS_ID", loader.getPosId());

		Answers second = new Answers();
		loader.loadStrategy(context, second);
		// assertSame shows that the second load hands back the very object of the first.
		assertSame(first.loaded.get(0), second.loaded.get(0));
		assertSame(loader.getStrategy(), second.loaded.get(0));

		AdStrategy fallback = loader.next();
		assertEquals("YOUR_PUBLISHER_ID", fallback.getAppId());
		assertEquals("YOUR_INTERSTITIAL_SHIZI_ID", fallback.getPosId());
		// The slot's chain has two links, and the fallback ends it.
		assertNull(fallback.getNext());
	}

	@Test
	public void unknownSlotReportsWhy() {
		AdLoader loader = new AdLoader("no_such_slot");
		Answers answers = new Answers();
		loader.loadStrategy(context, answers);
		assertEquals(0, answers.loaded.size());
		assertEquals("no ad strategy for slot no_such_slot", answers.failed.get(0));
		// A failed load leaves the loader holding no strategy.
		assertNull(loader.getStrategy());
	}
}
