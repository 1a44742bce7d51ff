package demo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.ttt.ttt.R;
import com.zgjoymhqx.McSdkManager;
import com.zgjoymhqx.tm.PayListener;
import com.zgjoymhqx.tm.jf;
import com.zgjoymhqx.util.SPUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import layaair.game.browser.ExportJavaFunction;

import oaidutil.OaidManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge{

	public static Handler m_Handler=new Handler(Looper.getMainLooper());
	public static Activity mMainActivity=null;

	static volatile boolean isPause;
	public static void hideSplash() {}
	public static void setFontColor(String fontColor) {}
	public static void setTips(JSONArray tips) {}
	public static void bgColor(String bgColor) {}
	public static void loading(double progress) {}
	public static void showTextInfo(boolean showTextInfo) {}

	public static void yszc() {
		McSdkManager.getInstance().ysxy(mMainActivity);
	}


	public static int hasMore() {
		return 1;
	}

	public static void cb() {
		m_Handler.post(new Runnable() {
			public void run() {
				JSONObject _param=new JSONObject();
				try {
					String brand = Build.BRAND.toLowerCase();
					String manufacturer = Build.MANUFACTURER.toLowerCase();

					boolean isOppo = brand.equals("oppo") || brand.equals("oneplus") || brand.equals("realme");
					boolean isXiaomi = manufacturer.equals("xiaomi");
					boolean isHuawei = brand.equals("huawei") || brand.equals("honor");
					_param.put("isO", isOppo);
					_param.put("isM", isXiaomi);
					_param.put("isH", isHuawei);
					Log.d("checkBrand: ", _param.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ExportJavaFunction.CallBackToJS(JSBridge.class, "cb", _param.toString());
			}
		});
	}

	//使用java实现以下方法并回调到js-----------------------

	private static Context sContext;
	static boolean isOaid = false;
	public static void init(Activity activity,Context context){
		mMainActivity=activity;
		isOaid = true;
		sContext = context;
		int firsttime = SPUtil.getValue(mMainActivity, "firsttime", 0);
		if (firsttime == 0){
			firsttime++;
			System.out.println("激活");
			SPUtil.putValue(mMainActivity, "firsttime", firsttime);
			if(JSBridge.isNewApi()){ //激活新接口
				JSBridge.sendAdAction("active");
			}
			if (JSBridge.isOldApi()){ //激活旧接口
				JSBridge.sendAdAction("1");
			}
		}
		JSBridge.startPlayTimeCounter(mMainActivity);
	}

	public static void engterGame(){
		if (JSBridge.isOldApi()){ //进入游戏 旧接口
			int engterGame_oppo = SPUtil.getValue(mMainActivity, "engterGame_oppo", 0);
			if (engterGame_oppo == 0){
				JSBridge.sendAdAction("3");
				SPUtil.putValue(mMainActivity, "engterGame_oppo", 1);
			}
		}
	}

	public static void overGame(){
		if(JSBridge.isNewApi()){
			int gameOverTimes = SPUtil.getValue(mMainActivity, "gametiemes", 0);
			gameOverTimes++;
			SPUtil.putValue(mMainActivity,"gametiemes", gameOverTimes);
			if(gameOverTimes == 1){
				JSBridge.sendAdAction("L"+gameOverTimes);
			}
			if (gameOverTimes%2==0 && gameOverTimes<=10){
				JSBridge.sendAdAction("L"+gameOverTimes);
			}
		}
	}
	public static void gameOver(){
		JSBridge.overGame();
	}





	public static boolean isOPPO(){
		return OaidManager.getInstance().gamechannel == OaidManager.Channel.OPPO;
	}

	public static boolean isOldApi(){
		return !OaidManager.getInstance().isNewApi;
	}


	public static boolean isVIVO(){
		return OaidManager.getInstance().gamechannel == OaidManager.Channel.VIVO;
	}

	public static boolean isNewApi(){
		return OaidManager.getInstance().isNewApi;
	}

	public static void onResume(){
		isPause = false;
	}
	public static void onPauese(){
		isPause = true;
	}

	static long lastTickMillis = 0;
	static int playSeconds = 0;

	public static void startPlayTimeCounter(Context context){
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (true){
					if (!isPause && System.currentTimeMillis() - lastTickMillis >= 1000){
						lastTickMillis = System.currentTimeMillis();
						playSeconds++;
						if (playSeconds % 60 ==0){
							int gametimes = SPUtil.getValue(mMainActivity,"gametimes", 0);
							gametimes ++;
							System.out.println("进行时间："+gametimes);
							SPUtil.putValue(mMainActivity,"gametimes",gametimes);
							if (JSBridge.isNewApi()){
								if(gametimes == 1){
									JSBridge.sendAdAction("time"+gametimes);
								}
								if (gametimes%5 == 0 && gametimes<=30){
									JSBridge.sendAdAction("time"+gametimes);
								}
							}
						}
					}
				}
			}

		}).start();
	}

	public static void sendAdAction(final double actiontype){
		System.out.println("sendAdAction：");
		if (!isOaid){
			return;
		}
		JSBridge.sendAdAction(actiontype+"");
	}

	public static void sendAdAction(String actiontype){
		if (!isOaid){
			return;
		}
		System.out.println("sendAdAction：");
		OaidManager.getInstance().sendAdAction(actiontype ,mMainActivity);
	}

	//更多游戏
	public static void moreGame(){
		McSdkManager.getInstance().more();
	}

	//获取当前语言版本
	public static int getLanguageType(){
		return McSdkManager.getInstance().getLanguageType();
	}

	public static void payForBuy(double id, double price, String gooditem){
		System.out.println(id);
		System.out.println(price);
		System.out.println(gooditem);
		m_Handler.post(new Runnable() {
			@Override
			public void run() {
				McSdkManager.getInstance().mcpay((int)id,(float)price,gooditem,new PayListener() {
					@Override
					public void onSuccess(final int payId) {
						m_Handler.post(new Runnable() {
							@Override
							public void run() {
								JSONObject _param = new JSONObject();
								try {
									_param.put("paysucc", 1);
									_param.put("pid", payId);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								ExportJavaFunction.CallBackToJS(JSBridge.class,"payForBuy",_param.toString());
							}
						});
					}
					@Override
					public void onFalse(final int payId) {
						m_Handler.post(new Runnable() {
							@Override
							public void run() {
								JSONObject _param = new JSONObject();
								try {
									_param.put("paysucc", 0);
									_param.put("pid", payId);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								ExportJavaFunction.CallBackToJS(JSBridge.class,"payForBuy",_param.toString());
							}
						});
					}
					@Override
					public void onCancel(final int payId) {
						m_Handler.post(new Runnable() {
							@Override
							public void run() {
								JSONObject _param = new JSONObject();
								try {
									_param.put("paysucc", 0);
									_param.put("pid", payId);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								ExportJavaFunction.CallBackToJS(JSBridge.class,"payForBuy",_param.toString());
							}
						});
					}
				});
			}
		});
	}

	public static void doOrder(){
		McSdkManager.getInstance().doQuery(new PayListener() {
			@Override
			public void onSuccess(final int payId) {
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						JSONObject _param = new JSONObject();
						try {
							_param.put("orderSuccess", 1);
							_param.put("orderPayID", payId);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ExportJavaFunction.CallBackToJS(JSBridge.class,"doOrder",_param.toString());
					}
				});
			}
			@Override
			public void onFalse(final int payId) {
			}

			@Override
			public void onCancel(final int payId) {
			}
		});
	}

	public static void getGGType(){
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				int gg = McSdkManager.getInstance().getGGValue();

				JSONObject _param = new JSONObject();
				try {
					_param.put("gType", gg);
					System.out.print("gType:  " + gg);
				} catch (JSONException e){
					e.printStackTrace();
				}
				ExportJavaFunction.CallBackToJS(JSBridge.class,"getGGType", _param.toString());
				JSBridge.ShowToast("GGType = " + gg, Toast.LENGTH_LONG);
				System.out.println("拉亚 获得广告参数："+gg);
			}
		});
	}

	public static void onShowBannerAD() {
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				JSBridge.ShowToast(" 显示 Banner 广告", Toast.LENGTH_LONG);
				McSdkManager.getInstance().aqed(null);
			}
		});

	}



	static boolean Censor() {
		Resources resources = sContext.getResources();
		String dateString = resources.getString(R.string.date);
		try {
			Date dateStart = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString);
			Date dateEnd = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateStart);

			final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			final double difValue = (dateEnd.getTime() - dateStart.getTime()) / (1000 * 60 * 60 * 24.0);
			double censorDay = 0.0;
			if (dayOfWeek == Calendar.MONDAY || dayOfWeek == Calendar.TUESDAY || dayOfWeek == Calendar.WEDNESDAY) {
				censorDay = 2.83;
			} else if (dayOfWeek == Calendar.THURSDAY || dayOfWeek == Calendar.FRIDAY) {
				censorDay = 9.83 - dayOfWeek;
			}

			Log.d("JSBridge", "at: " + String.format("%.2f", difValue) + "/" + censorDay);

			return difValue <= censorDay && difValue >= -1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return true;
	}

	public static void onShowInsertAD(final String type) {
		System.out.println("================"+type);
		if (type.equals("1") && Censor()){
			return;
		}
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				JSBridge.ShowToast(" 显示 插屏 广告", Toast.LENGTH_LONG);

				McSdkManager.getInstance().eaetrfut(new jf() {
					@Override
					public void onClose(boolean resp) {

					}

					@Override
					public void onCompleteAward() {

					}

					@Override
					public void onClick() {
						System.out.println("==trigcilck==");
						int clicktime = SPUtil.getValue(mMainActivity, "firstadclick", 0);
						clicktime++;
						System.out.println("==trigcilck=="+clicktime);
						if (JSBridge.isOldApi()){
							if(clicktime == 1){
								JSBridge.sendAdAction("5");
							}
							if (clicktime == 3){
								JSBridge.sendAdAction("6");
							}

							if(clicktime == 6){
								JSBridge.sendAdAction("7");
							}
						}
						if (JSBridge.isNewApi()){
							if((clicktime <= 5)){
								JSBridge.sendAdAction("click"+clicktime);
							}
						}

						SPUtil.putValue(mMainActivity,"firstadclick",clicktime);
					}

					@Override
					public void onGgShow() {
						if (JSBridge.isVIVO()){
							int showTimes = SPUtil.getValue(mMainActivity, "insertShowTime", 0);
							showTimes++;
							if(showTimes %2 == 0 && showTimes <= 10){
								JSBridge.sendAdAction("screen"+showTimes);
							}
							SPUtil.putValue(mMainActivity,"insertShowTime",showTimes);
						}
					}

					@Override
					public void onFailed(String s) {
					}
				});
			}
		});

	}
	//适龄提示
	public static void shilitishi(double age, String content){
		System.out.println("shilitishi:");
		m_Handler.post(new Runnable() {
			public void run(){
				McSdkManager.getInstance().shilingtishi(mMainActivity,(int)age,content);
			}
		});
	}

	public static void showInsertIdIndex(double id){
		System.out.println("shilitishi:");
		m_Handler.post(new Runnable() {
			public void run(){
			}
		});
	}

	//展示插屏广告
	public static void nativeCping(double x, double y, double size){
		System.out.println("nativeCping:"+x+","+y);
		m_Handler.post(new Runnable() {
			public void run(){
				McSdkManager.getInstance().nativeCpingObg((int)x,(int)y,(int)size,null);
			}
		});
	}
	public static void hideNativeCping(){
		System.out.println("hideNativeCping:");
		m_Handler.post(new Runnable() {
			public void run(){
				McSdkManager.getInstance().hideNativeCpingObg();
			}
		});
	}
	public static void hideBanner(){
		System.out.println("hideBanner:");
		m_Handler.post(new Runnable() {
			public void run(){
				McSdkManager.getInstance().hideHengfObg();
			}
		});
	}
	public static void onShowVideoAD() {
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				JSBridge.ShowToast(" 显示 视频 广告", Toast.LENGTH_LONG);
				McSdkManager.getInstance().nklrkc(new jf() {
					@Override
					public void onClose(boolean resp) {
						if (!resp){
							JSONObject _param = new JSONObject();
							try {
								_param.put("code", "202");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", _param.toString());
						}
					}

					@Override
					public void onCompleteAward() {
						JSONObject _param = new JSONObject();
						try {
							_param.put("code", "200");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ExportJavaFunction.CallBackToJS(JSBridge.class, "onShowVideoAD", _param.toString());


						int videotime = SPUtil.getValue(mMainActivity, "videotime", 0);
						videotime++;
						System.out.println("==videotime=="+videotime);
						if (JSBridge.isOldApi()){
							if (videotime == 1){
								JSBridge.sendAdAction("9");
							}
							if(videotime == 3){
								JSBridge.sendAdAction("10");
							}
						}
						if(JSBridge.isNewApi()){
							if (videotime<=5){
								JSBridge.sendAdAction("vclick"+videotime);
							}
						}
						SPUtil.putValue(mMainActivity, "videotime", videotime);
					}

					@Override
					public void onClick() {

					}

					@Override
					public void onGgShow() {
						JSONObject _param=new JSONObject();
						try {
							_param.put("code", "203");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ExportJavaFunction.CallBackToJS(JSBridge.class,"onShowVideoAD",_param.toString());
					}

					@Override
					public void onFailed(String err) {
						JSONObject _param=new JSONObject();
						try {
							_param.put("code", "201");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						JSBridge.androidToast("暂时无广告请稍后再试");
						ExportJavaFunction.CallBackToJS(JSBridge.class,"onShowVideoAD",_param.toString());
					}
				});
			}
		});
	}


	public static void ShowToast(String a_Str, int a_IsLongTime) {
		System.out.println(a_Str);
	}

	public static void androidToast(final String a_Str) {
		JSBridge.m_Handler.post(new Runnable() {
			public void run() {
				Toast.makeText(mMainActivity, a_Str, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void DeviceShake(){
		new Thread(new Runnable() {
			public void run() {
				Vibrator vibrator=(Vibrator)mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
				long[] pattern={0,30};
				vibrator.vibrate(pattern,-1);
			}
		}).start();
	}

}
