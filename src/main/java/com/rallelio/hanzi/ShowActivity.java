/*
 * Practice screen for one character: a GifView animation layered into show_board, a PaintView that
 * clear_btn wipes, an HTML description that can be toggled, and one button per toned pinyin that
 * plays its sound. Callers launch it through StartShow, which copies HanziInfo fields into extras.
 * InitParams reads them back into currentInfo, which onCreate needs before it builds the text, the
 * GifView and the pinyin buttons. onPause stops music through MusicService, and onDestroy releases
 * the GifView.
 */
package com.rallelio.hanzi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.rallelio.hanzi.sound.SoundManager;
import com.rallelio.hanzi.util.Util;
import com.rallelio.model.HanziInfo;
import com.rallelio.paint.PaintView;

public class ShowActivity extends NavActivity {
	ViewGroup root;
	ViewGroup leftbar;
	ViewGroup show_board;
	Button show_info_btn;
	ScrollView infoArea;
	TextView infoTxt;
	Button play_btn;
	Button clear_btn;
	Button music_btn;

	PaintView paintview;
	GifView gifView;

	HanziInfo currentInfo =new HanziInfo();

	/**
	 * The extra keys here must match those read in InitParams, or the fields arrive as null or 0.
	 */
	public static void StartShow(HanziInfo info,Context context) {
		Intent intent = new Intent(context, ShowActivity.class);
		intent.putExtra("id", info.id);
		intent.putExtra("hanzi", info.hanzi);
		intent.putExtra("pinyin", info.pinyin);
		intent.putExtra("pinyinyindiao", info.pinyinyindiao);
		intent.putExtra("bihuashu", info.bihuashu);
		intent.putExtra("bishun", info.bishun);
		intent.putExtra("bushou", info.bushou);
		intent.putExtra("info", info.info);
		intent.putExtra("info1", info.info1);
		context.startActivity(intent);
	}

	private void InitParams() {
		Intent intent = getIntent();
		// Missing int extras default to 0 and missing strings come back null; onCreate uses info
		// and pinyinyindiao directly, so StartShow must supply them.
		currentInfo.id = intent.getIntExtra("id", 0);
		currentInfo.bihuashu = intent.getIntExtra("bihuashu", 0);
		currentInfo.hanzi=intent.getStringExtra("hanzi");
		currentInfo.pinyin=intent.getStringExtra("pinyin");
		currentInfo.pinyinyindiao=intent.getStringExtra("pinyinyindiao");
		currentInfo.bishun=intent.getStringExtra("bishun");
		currentInfo.bushou=intent.getStringExtra("bushou");
		currentInfo.info=intent.getStringExtra("info");
		currentInfo.info1=intent.getStringExtra("info1");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_layout);
		InitTitle();
		SetTitle("跟随动画写字");
		InitParams();
		root = (ViewGroup) findViewById(R.id.root);
		leftbar = (ViewGroup) findViewById(R.id.leftbar);
		show_board = (ViewGroup) findViewById(R.id.show_board);
		paintview = (PaintView) findViewById(R.id.paintView);
		infoArea = (ScrollView) findViewById(R.id.infoArea);
		infoTxt = (TextView) findViewById(R.id.infoTxt);
		// info is parsed as HTML, so its tags are rendered rather than shown as text.
		infoTxt.setText(Html.fromHtml(currentInfo.info));
		gifView = new GifView(this, currentInfo.hanzi);
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		// Index 1 puts the GifView second among show_board's children, which needs at least one
		// child already present from the layout; FILL_PARENT makes it cover the board.
		show_board.addView(gifView, 1, layout);		
		show_info_btn = (Button) findViewById(R.id.show_info_btn);
		show_info_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Hiding uses INVISIBLE rather than GONE, so the area keeps its space in the
				// layout.
				if (infoArea.getVisibility() != View.VISIBLE) {
					show_info_btn.setText("关闭说明");
					infoArea.setVisibility(View.VISIBLE);
				} else {
					show_info_btn.setText("显示说明");
					infoArea.setVisibility(View.INVISIBLE);
				}

			}
		});
		InitLeftBtn();

		play_btn = (Button) findViewById(R.id.play_btn);
		play_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The label names what the next tap does: "暂停" (pause) while running, "播放动画" (play
				// animation) while stopped.
				if (gifView.IsRunning()) {
					gifView.Stop();
					play_btn.setText("播放动画");
				} else {
					gifView.Start();
					play_btn.setText("暂停");
				}
			}
		});

		clear_btn = (Button) findViewById(R.id.clear_btn);
		clear_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				paintview.clearAll();
			}
		});

	}

	private void InitLeftBtn(){
		View.OnClickListener listener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button's tag holds its own syllable, set in the loop below, so one shared
				// listener serves all of them.
				String pinyin=(String)v.getTag();
				int resid=SoundManager.getMp3Id(pinyin);
				// getMp3Id returns -1 when no sound resource matches, and the user then sees a
				// toast instead of playback.
				if(resid==-1){
					Toast.makeText(ShowActivity.this, "对不起找不到相应声音", Toast.LENGTH_SHORT).show();
				}else{
					MusicService.StartMusic(ShowActivity.this,resid);
				}
			}
		}; 

		//设置左侧拼音按钮
		String[] pinyinyindiao = currentInfo.pinyinyindiao.split(",");
		// Sizes are given in dp and converted to pixels once; the text size is applied with
		// COMPLEX_UNIT_PX so it is not scaled a second time.
		int w = Util.dip2px(this, 100);
		int h = Util.dip2px(this, 43);
		int txtsize=Util.dip2px(this, 13);
		int space=Util.dip2px(this, 6);
		// For example, pinyinyindiao "hǎo,hào" yields two 100×43 dp buttons with 6 dp margins,
		// tagged "hǎo" and "hào".
		for(int i=0;i<pinyinyindiao.length;i++){
			final Button newbtn=new Button(this);
			newbtn.setText(pinyinyindiao[i]);
			newbtn.setBackgroundResource(R.drawable.pinyin_background);
			newbtn.setSingleLine(true);
			newbtn.setTextColor(Color.WHITE);
			newbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtsize);
			LinearLayout.LayoutParams layout=new LinearLayout.LayoutParams(w,h);
			layout.setMargins(space,space,space,space);
			newbtn.setTag(pinyinyindiao[i]);
			newbtn.setOnClickListener(listener);
			leftbar.addView(newbtn, layout);
		}
	}


	@Override
	protected void onPause() {
		// Music is stopped before super.onPause, so a tapped sound does not keep playing after the
		// screen is left.
		MusicService.StopMusic(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {

		// Frees what the GifView holds; onCreate creates it before any listener can run.
		gifView.Release();
		super.onDestroy();
	}


}
