/*
 * Checks that an ad from the factory keeps its strategy, and that an ad created for the fallback
 * strategy takes on the size and download policy set on the first.
 */
package com.alvator.adslib.comm.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alvator.adslib.strategy.AdStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseNativeExpressAdTest {

	@Test
	public void createdAdsCarryTheSizeAndPolicySetBefore() {
		AdStrategy fallback = new AdStrategy("app2", "pos2", null);
		AdStrategy strategy = new AdStrategy("app1", "pos1", fallback);
		BaseNativeExpressAd ad = (BaseNativeExpressAd) NativeExpressAdFactory.getNativeExpressAd(strategy);
		assertSame(strategy, ad.getStrategy());
		ad.setSize(320, 180);
		ad.setDownloadAppConfirmPolicy(2);

		// next() gives the strategy after app1/pos1, here app2/pos2, and the new ad is built on
		// it.
		BaseNativeExpressAd created = (BaseNativeExpressAd) ad.createNativeExpressAd(ad.next());
		assertSame(fallback, created.getStrategy());
		assertEquals("pos2", created.getPosId());
		assertEquals(320, created.getWidth());
		assertEquals(180, created.getHeight());
		assertEquals(2, created.getDownloadAppConfirmPolicy());
	}
}
