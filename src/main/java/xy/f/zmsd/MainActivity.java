/*
 * Runs the start screen. It sets up the analytics and ad SDKs, stores the screen size and sends
 * the start button to GameActivity. isPay() reads a remote config flag (param "nduo1" equal to
 * "pay") that picks the mode. When the flag is set, the game opens only after the activation
 * listener has stored "update"="yes" in the private preferences, and pop-up ads and a slide-out
 * wall are shown. Otherwise the game opens directly. The preferences and editor fields are shared
 * by onCreate, the activation listener and the click handlers.
 */
package xy.f.zmsd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fatpig.AppConnect;
import com.mobclick.android.MobclickAgent;
import com.nd.dianjin.DianJinPlatform;
import com.nd.dianjin.OfferBanner;
import com.nd.dianjin.listener.AppActivatedListener;
import com.nd.dianjin.resource.BannerConfig;

import hx.net.extend.QuitPopAd;
import hx.net.extend.SlideWall;

import java.util.Random;

public class MainActivity extends Activity {
	/**
	 * Name of the private SharedPreferences file that holds the screen size and the activation
	 * flag.
	 */
	public static final String FILE = "xy.f.zmsd";

	String payString;
	private SharedPreferences sharedPreferences;
	private View slidingDrawerView; // 侧边栏的View对象
	private SharedPreferences.Editor editor;
	DisplayMetrics metrics;
	float jinbi;
	private Context context;
	String msg;
	boolean isLeft;
	Random random;

	Handler _handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				break;
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		// 开启umeng在线配置
		MobclickAgent.setUpdateOnlyWifi(false);
		MobclickAgent.updateOnlineConfig(this);

		// 开启点金应用
		DianJinPlatform.initialize(this, 28346,
				"399b8bc5ed97ee5bf184115fce59a6fe");
		// 设置监听器
		DianJinPlatform
				.setAppActivatedListener(new AppActivatedListener() {
					// Only code 7 saves activation. Codes 8, 9 and any other code just show a
					// toast, so the start button keeps showing the prompt.
					public void onAppActivatedResponse(int code) {
						// 根据返回的激活结果码提示用户
						String codeInfo;
						switch (code) {
						case 7:
							codeInfo = "激活成功";
							
							// 在config文件中写入值，表示激活完全版
							editor.putString("update", "yes");
							editor.commit();
							Toast.makeText(MainActivity.this,
									codeInfo,
									Toast.LENGTH_SHORT).show();
							break;

						case 9:
							codeInfo = "本手机已安装过该应用，不可重复激活！";
							Toast.makeText(MainActivity.this,
									codeInfo,
									Toast.LENGTH_SHORT).show();
							break;
						case 8:
							codeInfo = "激活失败";
							Toast.makeText(MainActivity.this,
									codeInfo,
									Toast.LENGTH_SHORT).show();
							break;
						default:
							codeInfo = "应用激活失败";
							Toast.makeText(MainActivity.this,
									codeInfo,
									Toast.LENGTH_SHORT).show();
							break;
						}

					}
				});

		// 开启万普广告
		AppConnect.getInstance("10a18cd19a2d72b2315b9ae1e15556e3",
				"WAPS", this);
		// AppConnect opens offer pages in SingleView, which it finds by this package name, so
		// renaming or moving SingleView breaks the lookup.
		AppConnect.getInstance(this).setAdViewClassName(
				this.getPackageName() + ".SingleView");
		AppConnect.getInstance(this).setCrashReport(false);
		// Runs before every showPopAd call, both below and in the start button handler.
		AppConnect.getInstance(this).initPopAd(this);
		
		
		// 开启点金广告条
		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_container);
		BannerConfig bannerConfig = new BannerConfig();
		bannerConfig.setBackgroundColor(Color.BLUE);
		bannerConfig.setDetailColor(Color.WHITE);
		bannerConfig.setNameColor(Color.WHITE);
		bannerConfig.setBannerStyle(OfferBanner.OfferBannerStyle.ORANGE);

		OfferBanner offerBanner = new OfferBanner(MainActivity.this,
				10000, OfferBanner.AnimationType.ANIMATION_PUSHLEFT,
				bannerConfig);
		// The banner is placed inside the ad_container layout from main.xml.
		layout.addView(offerBanner);

		// Set here, before showPay can run, because showPay builds its dialog from this field.
		context = this;

		// 获取偏好设置，保存屏幕尺寸，宽取较小值，高取较大值
		sharedPreferences = this.getSharedPreferences(FILE,
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Always saves the size as portrait, with the shorter side as width. For example, an
		// 800x480 landscape display saves width 480 and high 800, the same as a 480x800 portrait
		// one.
		if (dm.widthPixels > dm.heightPixels) {
			editor.putInt("width", dm.heightPixels);
			editor.putInt("high", dm.widthPixels);
		} else {
			editor.putInt("width", dm.widthPixels);
			editor.putInt("high", dm.heightPixels);
		}
		editor.commit();
		
		// 配置声音播放方式
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		Button startButton = (Button) findViewById(R.id.startbutton);
		startButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 根据支付信息判断是否是收费模式，从友盟在线配置读取标志
				if (isPay()) {
					
					// 根据update判断是否激活完全版
					String isUpdate=sharedPreferences.getString("update", "");
					// A missing key gives the default "", so any value other than "yes" takes the
					// prompt path.
					if(isUpdate.equals("yes")){
						
						Log.d("update", "yes");
						// Only this branch adds "ispay"="show" to the intent. The free-mode intent
						// below carries no extra.
						Intent intent = new Intent(MainActivity.this,
								GameActivity.class);
						// 如果是收费模式，开启展示广告的标志
						intent.putExtra("ispay", "show");
						// 跳转页面
						startActivity(intent);
						
					}else{
						// 没有激活完全版，弹出提示
						Log.d("update", "no");
						showPay();
					}
					// In pay mode the pop-up ad is shown after either branch, whether the game was
					// started or the prompt was shown.
					AppConnect.getInstance(MainActivity.this)
							.showPopAd(MainActivity.this);
					
				} else {
					// 如果不是收费模式，直接进入游戏主页面
					Intent intent = new Intent(MainActivity.this,
							GameActivity.class);
					startActivity(intent);
				}
			}
		});
		Button exitButton = (Button) findViewById(R.id.exitbutton);
		// Although the id names it exit, this button opens the offer wall and does not close the
		// activity. Leaving goes through onBackPressed.
		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				DianJinPlatform.showOfferWall(MainActivity.this,
						DianJinPlatform.Oriention.SENSOR,
						DianJinPlatform.OfferWallStyle.BLUE);
			}
		});

		// 根据在线配置判断是否是收费模式
		if (isPay()) {
			// 收费模式初始化插屏和侧边栏
			AppConnect.getInstance(this).showPopAd(this);
			// getView can return null. In that case no drawer is added, and onBackPressed checks
			// slideWallDrawer before using it.
			slidingDrawerView = SlideWall.getInstance().getView(
					MainActivity.this);
			if (slidingDrawerView != null) {
				this.addContentView(slidingDrawerView,
						new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
			}
		}

	}

	// 显示提示
	public void showPay() {
		msg = "您好,感谢您使用本软件，我们的发展离不开您的支持,希望您能理解我们开发者的不易，激活完全版来支持我们吧，激活后可关闭广告，随意畅玩，下载并安装任意一款应用或者游戏均可激活";
		// Posted to the UI thread so showPay can be called from any thread. The dialog has only a
		// positive button.
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context).setTitle("提醒")
						.setMessage(msg)
						.setPositiveButton("激活", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Opens the same offer wall as the exit button. Any activation
								// result is handled by the listener registered in onCreate.
								DianJinPlatform
										.showOfferWall(
												MainActivity.this,
												DianJinPlatform.Oriention.SENSOR,
												DianJinPlatform.OfferWallStyle.BLUE);

							}
						}).show();
			}
		});
	}

	/**
	 * Pairs with onResume for session statistics. Both calls must still call through to super.
	 */
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	// 判断是否是收费模式
	private boolean isPay() {
		// Returns true only when the value is exactly "pay". Null, empty or any other value gives
		// false, and the null check stops equals from being called on null.
		payString = MobclickAgent.getConfigParams(this, "nduo1");
		Log.d("payString", String.valueOf(payString));
		if (payString == null || payString.equals("")
				|| !payString.equals("pay")) {
			return false;
		} else {
			return true;
		}
	}

	public void onResume() {
		super.onResume();

		// 友盟统计
		MobclickAgent.onResume(this);
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * In pay mode, back first closes an open slide drawer; otherwise it shows the quit ad and does
	 * not finish here. In free mode, a confirm dialog finishes the activity only on the positive
	 * button.
	 */
	public void onBackPressed() {
		if (isPay()) {
			// 判断侧边栏是否出现
			if (SlideWall.getInstance().slideWallDrawer != null
					&& SlideWall.getInstance().slideWallDrawer.isOpened()) {
				// 关闭侧边栏
				SlideWall.getInstance().closeSlidingDrawer();
			} else {
				// 弹出退出广告
				QuitPopAd.getInstance().show(this);
			}
		} else {

			new AlertDialog.Builder(this)
					.setIcon(getResources().getDrawable(R.drawable.icon))
					.setTitle(getString(R.string.leavetitle))
					.setMessage(getString(R.string.leavemes))
					.setPositiveButton(getString(R.string.sure),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									MainActivity.this.finish();

								}
							})
					.setNegativeButton(getString(R.string.cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							}).show();
		}
	}

}
