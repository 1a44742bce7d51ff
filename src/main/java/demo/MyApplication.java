package demo;

import android.content.res.Resources;

import com.ttt.ttt.R;
import com.zgjoymhqx.McSdkApplication;

import oaidutil.OaidManager;

public class MyApplication extends McSdkApplication {
    public static String appId="";
    @Override
    public void onCreate() {
        super.onCreate();
        Resources resources = getResources();
        OaidManager.Channel plat=null;
        if(OaidManager.getPackageName(this).toLowerCase().endsWith(".vivo")){
            appId=resources.getString(R.string.vid);
            plat= OaidManager.Channel.VIVO;
        }else if(OaidManager.getPackageName(this).toLowerCase().endsWith(".nearme.gamecenter")){
            appId=resources.getString(R.string.oid);
            plat= OaidManager.Channel.OPPO;
        }else if(OaidManager.getPackageName(this).toLowerCase().endsWith(".huawei")){
            appId=resources.getString(R.string.hid);
            plat= OaidManager.Channel.HUAWEI;
        }else{
            return;
        }
        System.out.println("========plat:"+plat);

        OaidManager.getInstance().appinit(this,"C"+appId,plat,true);
    }
}
