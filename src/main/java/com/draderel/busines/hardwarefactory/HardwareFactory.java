/*
 * Abstract base for device-specific hardware backends. Subclasses implement setup and teardown for
 * card reading and printing, plus printing from raw bytes, a row list, a PrintBean or a Bitmap.
 * The static lockObj and hardwareFactory fields are shared by every subclass. Protected Handler
 * and Context fields are available for subclasses to keep what the init methods receive.
 */
package com.draderel.busines.hardwarefactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.okgo.PrintRowBean;
import com.draderel.commonmodule.utils.CacheUtils;

import java.util.List;

public abstract class HardwareFactory {
	protected static Object lockObj=new Object();

	protected static HardwareFactory hardwareFactory;

	protected Context mContext;
	/**
	 * 初始化硬件设备
	 */
	public abstract void initDevice(Context context);

	protected Handler readHandler;

	/**
	 * 初始化读卡
	 */
	public abstract void initReadCard(Handler readHandler, Context context);

	/**
	 * 启动读卡
	 */
	public abstract void transferReadCard();
	/**
	 * 停止读卡
	 */
	public abstract void stopReadCard();

	/**
	 * 销毁读卡
	 */
	public abstract void destroyReadCard();

	protected Handler printHandler;

	/**
	 * 初始化打印
	 */
	public abstract void initPrint(Handler handler, Context context);
	/**
	 * 获取打印类型
	 */
	public abstract String getPrintType();
	/**
	 * 获取打印宽度
	 */

	public abstract int getPrintWidth();
	/**
	 * 流式文件打印
	 * */
	public abstract void splPrint(byte[] bytesData) ;
	/**
	 * json文件打印
	 * */
	public abstract void jsonPrint(List<PrintRowBean> mPrintList);
	/**
	 * 分析文件打印
	 * */
	public abstract void analysisPrint(PrintBean printBean);
	/**
	 * html文件打印
	 * */

	public abstract void htmlPrint(Bitmap bitmap);
	/**
	 * 销毁打印
	 */
	public abstract void destroyPrint();


	/**
	 * Picks the print screen class. CloudPrintAct is used only when the machine model is 0 and the
	 * stored printer-model preference equals "云打印". That preference defaults to "蓝牙打印", so an
	 * unset value leads to NewPrintAct2, as does every other model.
	 */
	public Class getPrintMode() {

		int model = App.getInstance().getMachineModel();
		boolean isCloud= TextUtils.equals(CacheUtils.getStringpreferenceValue(App.getInstance(),"ref_printer_mobile_printer_model","蓝牙打印"),"云打印");
		if (model ==0&&isCloud) {
			//云打印调页面
			return CloudPrintAct.class;
		} else {
			return NewPrintAct2.class;

		}
	}

	}
