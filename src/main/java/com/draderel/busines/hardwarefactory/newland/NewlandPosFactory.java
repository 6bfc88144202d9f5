/*
 * Drives a payment terminal's printer and card reader through a bound Android device service,
 * which comes in an older and a newer AIDL API. bindServices resolves the service action once and
 * sets the static newPos flag. Each public entry point then sends work to either its old-API body
 * or its *New twin. Three ServiceConnections (device info, print, read card) fill the nullable
 * remote handles when the binder arrives. Until then, print and read calls return early or report
 * failure. Outcomes go back to the caller only as messages on printHandler or readHandler, and
 * print and card work runs on short-lived background threads.
 */
package com.draderel.busines.hardwarefactory.newland;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import cn.sellalix.sdk.PostarUtils;

import com.newland.aidl.deviceInfo.AidlDeviceInfo;
import com.newland.aidl.pboc.AidlPBOC;
import com.newland.aidl.printer.AidlPrinter;
import com.newland.aidl.rfcard.AidlRFCard;
import com.newland.aidl.rfcard.PowerOnRFResult;
import com.nld.cloudpos.aidl.AidlDeviceService;
import com.nld.cloudpos.aidl.emv.AidlCheckCardListener;
import com.nld.cloudpos.aidl.emv.AidlPboc;
import com.nld.cloudpos.aidl.magcard.TrackData;
import com.nld.cloudpos.aidl.printer.AidlPrinterListener;
import com.nld.cloudpos.aidl.printer.PrintItemObj;
import com.nld.cloudpos.aidl.system.AidlSystem;
import com.nld.cloudpos.data.PrinterConstant;
import com.draderel.busines.hardwarefactory.HardwareFactory;
import com.draderel.busines.hardwarefactory.PrintBean;
import com.draderel.busines.main.ReadCardAct;
import com.draderel.commonmodule.communication.okgo.PrintRowBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.StringUtils;
import com.draderel.commonmodule.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton hardware adapter. The mContext, printHandler and readHandler fields are inherited and
 * are overwritten by every init call, so the most recent caller receives all later callbacks.
 */
public class NewlandPosFactory extends HardwareFactory {
	/**
	 * Older service action, tried only when NLD_SERVICE_ACTION_NEW resolves to no service or to
	 * more than one.
	 */
	private static final String NLD_SERVICE_ACTION = "nld_cloudpos_device_service";
	private static final String TAG = "NewlandPosFactory";
	/**
	 * Preferred service action. bindServices tries it first.
	 */
	private static final String NLD_SERVICE_ACTION_NEW = "com.newland.DeviceService";
	public static int NEWLAND_BANKPAY=0x70;
	/**
	 * Old-API remote handles. Each stays null until the matching connection callback runs, and the
	 * print and read methods check for null before use.
	 */
	com.nld.cloudpos.aidl.printer.AidlPrinter aidlPrinter = null;
	AidlDeviceService aidlDeviceService = null;
	AidlSystem aidlSystem = null;
	com.nld.cloudpos.aidl.rfcard.AidlRFCard aidlRFCard = null;

	AidlPboc aidlPboc = null;
	/**
	 * The current card-search thread. Replacing it without interrupting the old one leaves that
	 * thread out of reach of stopReadCard.
	 */
	private EMVThread emvThread;
	/**
	 * Set when the print service connects and cleared on disconnect or in destroyPrint. It guards
	 * unbindService so that an unbound connection is never unbound.
	 */
	private boolean isPrintOpen=false;
	/**
	 * Print timing stamps shared by every print job. Overlapping jobs overwrite start, so the
	 * elapsed time logged by an earlier job can be measured from a later start.
	 */
	long start;
	long end;

	/**
	 * Starts true, and within this class it is only ever cleared, by bindServices when the newer
	 * action fails to resolve. Every later branch reads it, so the API choice is made by the first
	 * bind.
	 */
	public static volatile boolean newPos=true;  //是否新大陆的新设备
	/**
	 * New-API remote handles, filled by the *New connection helpers. They mirror the old-API
	 * fields above.
	 */
	com.newland.aidl.deviceService.AidlDeviceService aidlDeviceServiceNew = null;
	AidlDeviceInfo aidlSystemNew = null;
	AidlPrinter aidlPrinterNew=null;
	AidlRFCard aidlRFCardNew=null;
	AidlPBOC aidlPbocNew=null;
	/**
	 * 获取新大陆的对象
	 */
	public static HardwareFactory getInstance(){
		// Double-checked creation. The synchronized block keeps two threads that both see null
		// from each building an instance.
		if(hardwareFactory==null){
			synchronized (lockObj) {
				if(hardwareFactory==null){
					hardwareFactory=new NewlandPosFactory();
				}
			}
		}
		return hardwareFactory;
	}


	@Override
	public void initDevice(Context mContext) {
		// mContext has to be set before bindServices, because getExplicitIntent resolves the
		// action through it.
		this.mContext=mContext;
		bindServices(serviceConnection);
		// bindServices sets newPos before it returns, so this check already sees the result of
		// service resolution.
		if(newPos) {//新版本设备初始化 Postar SDK
			PostarUtils.init("YOUR_APP_ID", "YOUR_APP_KEY",
					"YOUR_PUBLIC_KEY");
			Log.d(TAG,"新大陆收银台init");
		}
	}
	
	@Override
	public void initPrint(Handler printHandler, Context mContext) {
		// Stores the handler that gets -1 on success or what 0 with a message on failure, then
		// binds the print connection. The printer handle appears only after onServiceConnected.
		LogUtils.d("newland 开启打印");
		this.printHandler=printHandler;
		this.mContext=mContext;
		bindServices(printConnection);
	}

	@Override
	public void analysisPrint(final PrintBean printBean) {
		// Stamped before the branch so that both API paths can log the elapsed time.
		start = System.currentTimeMillis();
		Log.d(TAG, "transferPrint: start print:" + start);
		if(newPos){
			analysisPrintNew(printBean);
			return;
		}

		try {
			// Returns without sending any handler message while the printer service is still
			// unbound, so the caller sees no reply.
			if (aidlPrinter == null) {
				return;
			}
			// The status is read on the calling thread. Only status 0 starts printing. 1 means out
			// of paper, 2 overheat protection, 4 not opened, 5 communication error, 6 busy, and
			// any other value, such as 3, is reported as unknown together with its number.
			int state = aidlPrinter.getPrinterState();
			if (state == 0) {// 正常
				// The item list is built before the thread starts. It is final so the Runnable can
				// capture it.
				final List<PrintItemObj> data = new ArrayList<PrintItemObj>();
				List<String> prints = printBean.getPrintMessage();
				if (prints != null) {
					for (int i = 0; i < prints.size(); i++) {
						String msg_line = prints.get(i);
						if(!StringUtils.isEmpty(msg_line)){
							if (i == 0) {
								data.add(new PrintItemObj(msg_line.trim() ,
													PrinterConstant.FontScale.FONTSCALE_DW_DH,
													PrinterConstant.FontType.FONTTYPE_S,
													PrintItemObj.ALIGN.CENTER, false, 6));//第一行 放大居中
							} else {
								data.add(new PrintItemObj(msg_line.trim()));
							}
						}

					}
				}

				// Opening, queueing and starting run on a new thread so the remote calls do not
				// block the caller. A RemoteException here is only printed, and the handler gets
				// no message.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The printer is opened before any image or text is queued. The order
							// of the queue calls sets the order on paper: logo, text, then QR
							// code.
							aidlPrinter.open();

							Bitmap logoBitmap = printBean.getLogoBitmap();
							Bitmap qrCodeBitmap = printBean.getQrCodeBitmap();
							if (logoBitmap != null) {
								aidlPrinter.printImage(
										PrinterConstant.Align.ALIGN_CENTER,
										logoBitmap);
							}

							aidlPrinter.printText(data);

								if (qrCodeBitmap != null) {
									aidlPrinter.printImage(
											PrinterConstant.Align.ALIGN_CENTER,
											qrCodeBitmap);
								}

							// start submits everything queued. The listener is called back later,
							// so completion is reported from the callback and not when this method
							// returns.
							aidlPrinter
									.start(new AidlPrinterListener.Stub() {

										@Override
										public void onPrintFinish() throws RemoteException {
											// Feeds three lines past the receipt before signalling
											// success with -1.
											aidlPrinter.paperSkip(3);

											printHandler.sendEmptyMessage(-1);
											end = System.currentTimeMillis();
											Log.e(TAG,
													"打印结束 共耗时: "
															+ (end - start)
															/ 1000 + "s");
										}
										
										@Override
										public void onError(int arg0)
												throws RemoteException {
											// 出现异常
											Log.e(TAG, "打印异常");
											// The device error code is added to the failure text,
											// for example "打印失败 : 5".
											Utils.sendMessage(
													printHandler,
													0,
													"打印失败 : " + arg0);
										}
									});

						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}).start();

			} else if(state==1){
				Utils.sendMessage(printHandler, 0, "打印机缺纸");
			}else if(state==2){
				Utils.sendMessage(printHandler, 0, "打印机过热保护");
			}else if(state==4){
				Utils.sendMessage(printHandler, 0, "设备未打开");
			}else if(state==5){
				Utils.sendMessage(printHandler, 0, "设备通讯异常");
			}else if(state==6){
				Utils.sendMessage(printHandler, 0, "设备忙");
			}
			else {
				// 不知道什么错误
				Utils.sendMessage(printHandler, 0, "未知错误 "+state);
			}
		} catch (RemoteException e) {
			// The state query failed, so no print thread was started.
			e.printStackTrace();
			Utils.sendMessage(printHandler, 0, "打印异常");
		}
	}

	/**
	 * The new-API printer takes each item as a Bundle of string keys plus a payload, queues it
	 * with addPicture or addText, and prints it all with startPrinter.
	 */
	private void analysisPrintNew(final PrintBean printBean) {
		try {
			// Returns silently while unbound, the same as the old-API path.
			if(aidlPrinterNew==null){//如果未连接打印服务则返回
				return;
			}
			int state = aidlPrinterNew.getStatus();
			if (state == 0) {// 正常
				// Same line selection as analysisPrint, but non-first lines are passed without
				// trimming.
				final List<PrintItemObj> data = new ArrayList<PrintItemObj>();
				List<String> prints = printBean.getPrintMessage();
				if (prints != null) {
					for (int i = 0; i < prints.size(); i++) {
						String msg_line = prints.get(i);
						if(!StringUtils.isEmpty(msg_line)){
							if (i == 0) {
								data.add(new PrintItemObj(msg_line.trim() ,
										PrinterConstant.FontScale.FONTSCALE_DW_DH,
										PrinterConstant.FontType.FONTTYPE_S,
										PrintItemObj.ALIGN.CENTER, false, 6));//第一行 放大居中
							} else {
								data.add(new PrintItemObj(msg_line));
							}
						}
					}
				}

				new Thread(new Runnable() {
					@Override
					public void run() {
						try {

							Bundle bundle =new Bundle() ;
							Bitmap logoBitmap = printBean.getLogoBitmap();
							if (logoBitmap != null) {
								// Pictures are sent at their bitmap's own width and height,
								// centered.
								bundle.putString("align","center");
								bundle.putInt("width", logoBitmap.getWidth());
								bundle.putInt("height", logoBitmap.getHeight());
								aidlPrinterNew.addPicture(bundle, logoBitmap);
							}

							// Only the text and alignment of each item are forwarded. The font is
							// always "normal", so the enlarged first line keeps just its centering
							// here.
							for(PrintItemObj entity : data){
								PrintItemObj.ALIGN align = entity.getAlign();
								Bundle bundle2 = new Bundle();
								bundle2.putString("font","normal");
								// The enum constant name is lowercased into the bundle value, so
								// CENTER becomes "center".
								bundle2.putString("align", align.name().toLowerCase());
								bundle2.putBoolean("linefeed", true);
								aidlPrinterNew.addText(bundle2,entity.getText());
							}

							Bitmap qrCodeBitmap = printBean.getQrCodeBitmap();
							if (qrCodeBitmap != null) {
								Bundle bundle2 =new Bundle() ;
								bundle2.putInt("width", qrCodeBitmap.getWidth());
								bundle2.putInt("height", qrCodeBitmap.getHeight());
								bundle2.putString("align","center");
								aidlPrinterNew.addPicture(bundle2,qrCodeBitmap);
							}

							// Sets spacing once, after all items are queued and just before
							// printing starts.
							aidlPrinterNew.setSpace(5);
							aidlPrinterNew
									.startPrinter(new com.newland.aidl.printer.AidlPrinterListener.Stub() {

										@Override
										public void onFinish() throws RemoteException {
											// Same end-of-job feed and -1 success signal as the
											// old API.
											aidlPrinterNew.paperSkip(3);

											printHandler.sendEmptyMessage(-1);
											Log.e(TAG,
													"打印结束 总共时间:"
															+ (System.currentTimeMillis() - start)
															/ 1000 + "s");
										}

										@Override
										public void onError(int i, String s) throws RemoteException {
											// 出现异常
											Log.e(TAG, "打印异常 "+s);
											Utils.sendMessage(
													printHandler,
													0,
													"打印失败 : " + i);
										}

									});

						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else if(state==1){
				Utils.sendMessage(printHandler, 0, "打印机缺纸");
			}else if(state==2){
				Utils.sendMessage(printHandler, 0, "打印机过热保护");
			}else if(state==4){
				Utils.sendMessage(printHandler, 0, "设备未打开");
			}else if(state==5){
				Utils.sendMessage(printHandler, 0, "设备通讯异常");
			}else if(state==6){
				Utils.sendMessage(printHandler, 0, "设备忙");
			}
			else {
				// 不知道什么错误
				Utils.sendMessage(printHandler, 0, "未知错误 "+state);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Utils.sendMessage(printHandler, 0, "打印异常");
		}
	}

	@Override
	public void jsonPrint(final List<PrintRowBean> list) {
		// Prints a list of typed rows. "Image" rows print their bitmap centered, "String" rows
		// print their text, and any other type is skipped.
		start = System.currentTimeMillis();
		Log.d(TAG, "transferPrint: start print:" + start);
		if(newPos){
			jsonPrintNew(list);
			return;
		}
		try {
			if (aidlPrinter == null) {
				return;
			}
			int state = aidlPrinter.getPrinterState();
			if (state == 0) {// 正常
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							aidlPrinter.open();

							for (int i = 0; i < list.size(); i++) {
								PrintRowBean printRowBean = list.get(i);
								// Type names are compared with equals and are case-sensitive, so
								// "image" is skipped.
								if (printRowBean.getType().equals("Image")) {
									aidlPrinter.printImage(
											PrinterConstant.Align.ALIGN_CENTER,
											printRowBean.getBitmap());
								} else if (printRowBean.getType().equals("String")) {
									List<PrintItemObj> data = new ArrayList<PrintItemObj>();
									// Any non-null style selects the fixed sized constructor
									// arguments (4, 2), whatever the style says, and the text is
									// trimmed. Without a style, the text goes through as is.
									if(printRowBean.getStyle()!= null) { //如果指定大小，则进行设置
										data.add(new  PrintItemObj(printRowBean.getText().trim(),4,2));
									}else{
										data.add(new  PrintItemObj(printRowBean.getText()));
									}
									// Each text row is queued by its own printText call, which
									// keeps text and images interleaved in list order.
									aidlPrinter.printText(data);
								}
							}

							aidlPrinter
									.start(new AidlPrinterListener.Stub() {

										@Override
										public void onPrintFinish() throws RemoteException {
											aidlPrinter.paperSkip(3);

											printHandler.sendEmptyMessage(-1);
											Log.e(TAG,
													"打印结束 总共时间:"
															+ (System.currentTimeMillis() - start)
															/ 1000 + "s");
										}

										@Override
										public void onError(int arg0)
												throws RemoteException {
											// 出现异常
											Log.e(TAG, "打印异常");
											Utils.sendMessage(
													printHandler,
													0,
													"打印失败 : " + arg0);
										}
									});

						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else if(state==1){
				Utils.sendMessage(printHandler, 0, "打印机缺纸");
			}else if(state==2){
				Utils.sendMessage(printHandler, 0, "打印机过热保护");
			}else if(state==4){
				Utils.sendMessage(printHandler, 0, "设备未打开");
			}else if(state==5){
				Utils.sendMessage(printHandler, 0, "设备通讯异常");
			}else if(state==6){
				Utils.sendMessage(printHandler, 0, "设备忙");
			}
			else {
				// 不知道什么错误
				Utils.sendMessage(printHandler, 0, "未知错误 "+state);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Utils.sendMessage(printHandler, 0, "打印异常");
		}
	}

	/**
	 * New-API form of jsonPrint. Rows are turned into addPicture or addText calls in list order
	 * and then printed with one startPrinter.
	 */
	private void jsonPrintNew(final List<PrintRowBean> list) {
		try {
			if (aidlPrinterNew == null) {
				return;
			}
			int state = aidlPrinterNew.getStatus();
			if (state == 0) {// 正常
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {

							for (int i = 0; i < list.size(); i++) {
								PrintRowBean printRowBean = list.get(i);
								if (printRowBean.getType().equals("Image")) {
									Bitmap bitmap = printRowBean.getBitmap();
									int width=bitmap.getWidth();
									int height = bitmap.getHeight();
									Bundle bundle2 =new Bundle() ;
									bundle2.putInt("width",width);
									bundle2.putInt("height",height);
									bundle2.putString("align","center");
									aidlPrinterNew.addPicture(bundle2,bitmap);
								} else if (printRowBean.getType().equals("String")) {
									List<PrintItemObj> data = new ArrayList<PrintItemObj>();
									// The single-item list copies the old-API construction so that
									// the alignment can be read back from the item below.
									if(printRowBean.getStyle()!= null) { //如果指定大小，则进行设置
										data.add(new  PrintItemObj(printRowBean.getText().trim(),4,2));
									}else{
										data.add(new  PrintItemObj(printRowBean.getText()));
									}
									for(PrintItemObj entity : data){
										PrintItemObj.ALIGN align = entity.getAlign();
										Bundle bundle2 =new Bundle() ;
										bundle2.putString("align",align.name().toLowerCase());
										bundle2.putBoolean("linefeed",true);
										// A non-null style maps to the "large" font, and no style
										// maps to "normal".
										if(printRowBean.getStyle() !=null){
											bundle2.putString("font", "large");
										}else{
											bundle2.putString("font", "normal");
										}
										aidlPrinterNew.addText(bundle2,entity.getText());
									}
								}
								// Runs once per row, including rows of a type that was skipped, so
								// spacing is set again after every row.
								aidlPrinterNew.setSpace(5);
							}

							aidlPrinterNew
									.startPrinter(new com.newland.aidl.printer.AidlPrinterListener.Stub() {

										@Override
										public void onFinish() throws RemoteException {
											aidlPrinterNew.paperSkip(3);

											printHandler.sendEmptyMessage(-1);
											Log.e(TAG,
													"打印结束 总共时间:"
															+ (System.currentTimeMillis() - start)
															/ 1000 + "s");
										}

										@Override
										public void onError(int i, String s) throws RemoteException {
											Log.e(TAG, "打印异常 "+s);
											Utils.sendMessage(
													printHandler,
													0,
													"打印失败 : " + i);
										}
									});

						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else if(state==1){
				Utils.sendMessage(printHandler, 0, "打印机缺纸");
			}else if(state==2){
				Utils.sendMessage(printHandler, 0, "打印机过热保护");
			}else if(state==4){
				Utils.sendMessage(printHandler, 0, "设备未打开");
			}else if(state==5){
				Utils.sendMessage(printHandler, 0, "设备通讯异常");
			}else if(state==6){
				Utils.sendMessage(printHandler, 0, "设备忙");
			}
			else {
				// 不知道什么错误
				Utils.sendMessage(printHandler, 0, "未知错误 "+state);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Utils.sendMessage(printHandler, 0, "打印异常");
		}
	}


	@Override
	public void splPrint(byte[] data) {
		// Raw byte printing is not offered on this hardware. It always fails at once with a
		// handler message.
		Utils.sendMessage(printHandler, 0, "不支持的打印类型");
	}

	@Override
	public void htmlPrint(final Bitmap bitmap) {
		// Prints one full-width rendered bitmap followed by blank lines.
		if(newPos) {//新版的sdk不同
			htmlPrintNew(bitmap);
			return;
		}
		try {
			// Unlike the other print methods, an unbound printer is reported to the handler here
			// and not skipped silently.
			if (aidlPrinter == null) {
				Log.e(TAG, "未检测到打印机模块访问权限");
				Utils.sendMessage(printHandler, 0, "未检测到打印机模块访问权限");
				return;
			}
			int state = aidlPrinter.getPrinterState();
			Log.i(TAG, "" + state);
			if (state == 0) {// 正常

				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							aidlPrinter.open();

							aidlPrinter.printImage(
									PrinterConstant.Align.ALIGN_CENTER,
									bitmap);

							// Four empty text lines after the image feed the paper past the
							// bitmap. This path does not call paperSkip.
							List<PrintItemObj> emptyLines = new ArrayList<PrintItemObj>(4);
							emptyLines.add(new PrintItemObj(""));
							emptyLines.add(new PrintItemObj(""));
							emptyLines.add(new PrintItemObj(""));
							emptyLines.add(new PrintItemObj(""));
							aidlPrinter.printText(emptyLines);

							aidlPrinter
									.start(new AidlPrinterListener.Stub() {

										@Override
										public void onPrintFinish() throws RemoteException {
											Log.e(TAG, "打印结束");
											printHandler.sendEmptyMessage(-1);
										}

										@Override
										public void onError(int arg0)
												throws RemoteException {
											// 出现异常
											Log.e(TAG, "打印异常");
											Utils.sendMessage(
													printHandler,
													0,
													"打印失败 : " + arg0);
										}
									});

						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else if(state==1){
				Utils.sendMessage(printHandler, 0, "打印机缺纸");
			}else if(state==2){
				Utils.sendMessage(printHandler, 0, "打印机过热保护");
			}else if(state==4){
				Utils.sendMessage(printHandler, 0, "设备未打开");
			}else if(state==5){
				Utils.sendMessage(printHandler, 0, "设备通讯异常");
			}else if(state==6){
				Utils.sendMessage(printHandler, 0, "设备忙");
			}
			else {
				// 不知道什么错误
				Utils.sendMessage(printHandler, 0, "未知错误");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Utils.sendMessage(printHandler, 0, "打印异常");
		}
	}

	/**
	 * New-API form of htmlPrint, built from the same picture and blank-line sequence.
	 */
	private void htmlPrintNew(final Bitmap bitmap) {
		try {
			if (aidlPrinterNew == null) {
				Log.e(TAG, "未检测到打印机模块访问权限");
				Utils.sendMessage(printHandler, 0, "未检测到打印机模块访问权限");
				return;
			}
			int state = aidlPrinterNew.getStatus();
			Log.i(TAG, "" + state);
			if (state == 0) {// 正常

				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Bundle bundle2 =new Bundle() ;
							bundle2.putInt("width",bitmap.getWidth());
							bundle2.putInt("height",bitmap.getHeight());
							bundle2.putString("align","center");
							aidlPrinterNew.addPicture(bundle2,bitmap);

							List<PrintItemObj> emptyLines = new ArrayList<PrintItemObj>(4);
							emptyLines.add(new PrintItemObj(""));
							emptyLines.add(new PrintItemObj(""));
							emptyLines.add(new PrintItemObj(""));
							emptyLines.add(new PrintItemObj(""));
							// The blank items keep PrintItemObj's default alignment, which is
							// lowercased into the bundle just as for real text.
							for(PrintItemObj entity : emptyLines){
								PrintItemObj.ALIGN align = entity.getAlign();
								Bundle  bundle = new Bundle();
								bundle.putString("font","normal");
								bundle.putString("align", align.name().toLowerCase());
								bundle.putBoolean("linefeed", true);
								aidlPrinterNew.addText(bundle,entity.getText());
							}
							aidlPrinterNew.setSpace(5);
							aidlPrinterNew
									.startPrinter(new com.newland.aidl.printer.AidlPrinterListener.Stub() {

										@Override
										public void onFinish() throws RemoteException {
											Log.e(TAG, "打印结束");
											printHandler.sendEmptyMessage(-1);
										}

										@Override
										public void onError(int i, String s) throws RemoteException {
											Log.e(TAG, "打印异常 "+s);
											Utils.sendMessage(
													printHandler,
													0,
													"打印失败 : " + i);
										}
									});

						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else if(state==1){
				Utils.sendMessage(printHandler, 0, "打印机缺纸");
			}else if(state==2){
				Utils.sendMessage(printHandler, 0, "打印机过热保护");
			}else if(state==4){
				Utils.sendMessage(printHandler, 0, "设备未打开");
			}else if(state==5){
				Utils.sendMessage(printHandler, 0, "设备通讯异常");
			}else if(state==6){
				Utils.sendMessage(printHandler, 0, "设备忙");
			}
			else {
				// 不知道什么错误
				Utils.sendMessage(printHandler, 0, "未知错误");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			Utils.sendMessage(printHandler, 0, "打印异常");
		}
	}

	@Override
	public void destroyPrint() {
		LogUtils.d("newland 关闭打印");
		// unbindService must use the same application context that bindServices used. The flag
		// keeps a second call from unbinding a connection that is not registered.
		if(isPrintOpen) {
			mContext.getApplicationContext().unbindService(printConnection);
			isPrintOpen=false;
		}
	}

	@Override
	public void initReadCard(Handler readHandler, Context mContext) {
		LogUtils.d("newland 初始化读卡");
		this.readHandler=readHandler;
		this.mContext=mContext;
		// No card search starts here. readConnection starts an EMVThread by itself once the
		// service connects.
		bindServices(readConnection);
		
	}

	@Override
	public void transferReadCard() {
		LogUtils.d("newland 重新调用读卡");

		// Restarts the search after a previous one finished or failed. A thread still stored in
		// emvThread is replaced and is not interrupted first.
		emvThread = new EMVThread();
		emvThread.start();
	}

	@Override
	public void stopReadCard() {
		LogUtils.d("newland 停止读卡");
		if(emvThread != null) {
			// Cancels the remote search before interrupting the thread. The checkCard call returns
			// after registering its listener, so the interrupt alone would not stop the hardware
			// search.
			try {
				if(newPos){
					// Chooses the handle of the active API. That handle is not null-checked, so
					// this relies on readConnection having connected.
					aidlPbocNew.cancelCheckCard();
				}else{
					aidlPboc.cancelCheckCard();
				}

			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// Clearing the field makes repeated stopReadCard calls do nothing, such as the call
			// after a card was read.
			emvThread.interrupt();
			emvThread = null;
		}
	}

	@Override
	public void destroyReadCard() {
		LogUtils.d("newland 结束读卡");
		if(newPos){
			destroyReadCardNew();
			return;
		}
		// Releases the RF card and cancels any search before unbinding the read connection.
		try {
			if (aidlRFCard != null) {
				aidlRFCard.close();
			}
			if (aidlPboc != null) {
				aidlPboc.cancelCheckCard();
			}
			mContext.getApplicationContext().unbindService(readConnection);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	private void destroyReadCardNew(){
		try {
			if (aidlRFCardNew != null) {
				// The new API releases the contactless card with powerOff where the old API calls
				// close.
				aidlRFCardNew.powerOff();
			}
			if (aidlPbocNew != null) {
				aidlPbocNew.cancelCheckCard();
			}
			// Drops any read results still queued on readHandler, so none reach the screen after
			// teardown.
			readHandler.removeCallbacksAndMessages(null);
			mContext.getApplicationContext().unbindService(readConnection);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Resolves the service through getExplicitIntent, preferring the newer action. This decides
	 * newPos for the whole process. Every connection shares this path, so the print and read
	 * bindings also re-check the action.
	 */
	public void bindServices(ServiceConnection serviceConnection) {
		try {
			Intent intent = new Intent();
			intent.setAction(NLD_SERVICE_ACTION_NEW);
			// A null result means zero or several services matched the newer action.
			intent = getExplicitIntent(mContext, intent);
			if (intent == null) {//如果为空的话，则使用老的请求
				intent = new Intent();
				intent.setAction(NLD_SERVICE_ACTION);
				intent = getExplicitIntent(mContext, intent);
				// Set before binding, so the connection callbacks and every later method take the
				// old-API branch.
				newPos=false;
			}
			Intent eintent = new Intent(intent);
			// Binds through the application context so the binding does not depend on an activity.
			// The destroy methods unbind through the same context.
			boolean result = mContext.getApplicationContext().bindService(eintent, serviceConnection, mContext.BIND_AUTO_CREATE);
			if (result) {
				LogUtils.d("newland 服务绑定成功");
			} else {
				LogUtils.d("newland 服务绑定失败");
			}

		} catch (Exception e) {
			// A bind failure is logged and swallowed. The caller gets no signal, and the handles
			// stay null.
			LogUtils.w("newland 服务绑定异常", e);
		}

	}

	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogUtils.d("aidlService服务连接成功-------");
			if(newPos){//如果是新版本走新的流程加载
				onServiceConnectedNew(name,service);
				return;
			}
			aidlDeviceService = AidlDeviceService.Stub.asInterface(service);
			try {
				aidlSystem = AidlSystem.Stub
						.asInterface(aidlDeviceService.getSystemService());
				// The old path stores the serial with setPreferenceValue, the new path with
				// setString, under the same key. Errors on the old path are discarded without
				// logging.
				LogUtils.d("SerialNo---> " + aidlSystem.getSerialNo());
				//获取序列号并缓存
				CacheUtils.setPreferenceValue(mContext,"POSSN",aidlSystem.getSerialNo());
			} catch (Exception e) {
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clears only the service-manager handles. Printer and card handles obtained earlier
			// keep their old references.
			LogUtils.d("AidlService服务断开了");
			aidlDeviceService = null;
			aidlDeviceServiceNew =null;
		}

		/**
		 * 新版的连接
		 */
		private void onServiceConnectedNew(ComponentName name, IBinder service) {
			// Wraps the binder with the newer service interface, which exposes the device-info
			// sub-service.
			aidlDeviceServiceNew = com.newland.aidl.deviceService.AidlDeviceService.Stub.asInterface(service);
			try {
				aidlSystemNew = AidlDeviceInfo.Stub
						.asInterface(aidlDeviceServiceNew.getDeviceInfo());
				LogUtils.d("new SerialNo---> " + aidlSystemNew.getSN());
				CacheUtils.setString(mContext,"POSSN",aidlSystemNew.getSN());
			} catch (Exception e) {
				LogUtils.e("new初始化sn异常",e);
			}
		}

	};

    /**
	 * 打印服务连接
	 */
	private ServiceConnection printConnection =new ServiceConnection() {

		// Any connect callback marks the print binding open, even when the binder is null, so
		// destroyPrint will still unbind it.
		public void onServiceConnected(ComponentName name, IBinder service) {
			LogUtils.d("打印服务连接成功");
			isPrintOpen =true;
			
			if(service!=null){
				if(newPos){
					// The same binder is wrapped with whichever service interface newPos selects,
					// and then the printer sub-service is taken from it.
					com.newland.aidl.deviceService.AidlDeviceService serviceNew = com.newland.aidl.deviceService.AidlDeviceService.Stub.asInterface(service);
					onPrintDeviceConnectedNew(serviceNew);
					return;
				}
				AidlDeviceService service_manager = AidlDeviceService.Stub.asInterface(service);
				onPrintDeviceConnected(service_manager);
			}else{
				// A null binder leaves the printer handle unset and tells the print caller.
				Utils.sendMessage(printHandler, 0, "打印服务serviceBinder为null");
			}
		}

		// Clears the service-manager handles and tells the print caller. aidlPrinter and
		// aidlPrinterNew keep their old references.
		public void onServiceDisconnected(ComponentName name) {
			isPrintOpen =false;
			 aidlDeviceService = null;
			 aidlDeviceServiceNew = null;
			LogUtils.d("打印服务断开");
			Utils.sendMessage(printHandler, 0, "打印服务断开");
		}

		private void onPrintDeviceConnectedNew(com.newland.aidl.deviceService.AidlDeviceService serviceNew) {
			try {
				// Only the printer sub-service is stored. A failure is printed, and the handle
				// stays null, so the print methods return early.
				aidlPrinterNew = com.newland.aidl.printer.AidlPrinter.Stub
						.asInterface(serviceNew.getPrinter());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		};
	};

	/**
	 * 读卡服务连接
	 */
	private ServiceConnection readConnection =new ServiceConnection() {

		public void onServiceConnected(ComponentName name, IBinder service) {
			// A null binder is ignored, so no search thread starts and the read caller gets no
			// message.
			if(service!=null){
				LogUtils.d("读卡服务连接成功");
				if(newPos){
					com.newland.aidl.deviceService.AidlDeviceService serviceNew = com.newland.aidl.deviceService.AidlDeviceService.Stub.asInterface(service);
					onReadDeviceConnectedNew(serviceNew);
					return;
				}
				AidlDeviceService service_manager = AidlDeviceService.Stub.asInterface(service);
				onReadDeviceConnected(service_manager);
			}
		}

		public void onServiceDisconnected(ComponentName name) {
			// Leaves the card handles and any running search thread unchanged.
			LogUtils.d("读卡服务断开了");
			
		}
		private void onReadDeviceConnectedNew(com.newland.aidl.deviceService.AidlDeviceService serviceNew){
			try {
				// Takes both the PBOC and RF card sub-services before starting a search, because
				// runNew needs the PBOC handle and readRFCCardNew needs the RF handle.
				aidlPbocNew = AidlPBOC.Stub.asInterface(serviceNew.getPBOC());
				aidlRFCardNew =AidlRFCard.Stub.asInterface(serviceNew.getRFCard());
				// A thread from an earlier connection is interrupted and replaced, so only one is
				// stored at a time.
				if (emvThread != null) {
					emvThread.interrupt();
					emvThread = null;
				}
				emvThread = new EMVThread();
				emvThread.start();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}


	};


	/**
	 * 设置打印设备
	 */
	private void onPrintDeviceConnected(AidlDeviceService service_manager) {
		// Stores the old-API printer handle. Failure is reported through printHandler, so the
		// caller learns printing is unavailable.
		try {
			 aidlPrinter = com.nld.cloudpos.aidl.printer.AidlPrinter.Stub
					.asInterface(service_manager.getPrinter());
		} catch (RemoteException e) {
			e.printStackTrace();
			Utils.sendMessage(printHandler, 0, "打印连接失败");
		}
	}

	private void onReadDeviceConnected(AidlDeviceService service_manager) {
		try {
			// The old service manager exposes card checking as getEMVL2 and the contactless reader
			// as getRFIDReader. Both are stored before the search thread starts.
			aidlPboc = AidlPboc.Stub.asInterface(service_manager
					.getEMVL2());
			aidlRFCard = com.nld.cloudpos.aidl.rfcard.AidlRFCard.Stub
					.asInterface(service_manager.getRFIDReader());

			if (emvThread != null) {
				emvThread.interrupt();
				emvThread = null;
			}

			// Starting the search on connect means initReadCard leads straight into card detection
			// with no further call.
			emvThread = new EMVThread();
			emvThread.start();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 将隐式 Intent 转为显式 Intent，仅在恰好匹配到一个服务时返回，否则返回 null
	 */
	public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
		// Retrieve all services that can match the given intent
		PackageManager pm = context.getPackageManager();
		// Asks the package manager for every service that handles this intent's action, with no
		// extra match flags.
		List<ResolveInfo> resInfo = pm.queryIntentServices(implicitIntent, 0);

		// Make sure only one match was found
		if (resInfo == null || resInfo.size() != 1) {
			// An empty or ambiguous match returns null. bindServices treats that as the newer
			// action being unavailable.
			return null;
		}

		// Get component info and create ComponentName
		ResolveInfo serviceInfo = resInfo.get(0);
		String pkgName = serviceInfo.serviceInfo.packageName;
		String className = serviceInfo.serviceInfo.name;

		// Pins the intent to the single matching component. Implicit intents cannot be used to
		// bind services on newer Android versions.
		ComponentName component = new ComponentName(pkgName, className);

		// A copy keeps the caller's intent unchanged while carrying its action over.
		Intent explicitIntent = new Intent(implicitIntent);
		explicitIntent.setComponent(component);

		return explicitIntent;
	}
	/**
	 * Each instance runs one card search. run registers a listener with the remote checkCard and
	 * then ends, and detection results come in later through that listener's callbacks.
	 */
	class EMVThread extends Thread {

		@Override
		public void run() {
			if (newPos){
				runNew();
				return;
			}
			try {
				if (aidlPboc != null) {
					// Searches magnetic, contact and contactless cards together, with 15000 as the
					// timeout argument. Exactly one listener callback reports the outcome.
					aidlPboc.checkCard(true, true, true, 15000,
							new AidlCheckCardListener.Stub() {

								@Override
								public void onFindRFCard() throws RemoteException {
									// 检测到非接卡
									Log.e(TAG, "检到RF卡");
									// A contactless card is read inside this callback, so the
									// block reads run on the thread that delivers the callback.
									readRFCCard();
								}

								@Override
								public void onFindMagCard(TrackData trackData) throws RemoteException {
									Log.e(TAG, "检到磁卡");
									// The raw second-track string is used as the card number as
									// is.
									String cardno = trackData.getSecondTrackData();
									Utils.sendMessage(readHandler,
									 ReadCardAct.ReadCard_Success, cardno);
									// Ends the search after a successful swipe, so no further
									// callbacks are expected.
									stopReadCard();
								}

								@Override
								public void onSwipeCardFail() throws RemoteException {
									Log.e(TAG, "检到磁卡,刷卡失败");
									Utils.sendMessage(readHandler,
											ReadCardAct.ReadCard_Fail, "检到磁卡,刷卡失败");
								}

								@Override
								public void onFindICCard() throws RemoteException {
									// 检测到IC卡
									Log.e(TAG, "检到IC卡");
									// Contact chip cards are reported as failures, since only
									// contactless chip cards are read.
									Utils.sendMessage(readHandler,
											ReadCardAct.ReadCard_Fail, "目前只支持非接IC卡");
								}

								@Override
								public void onCanceled() throws RemoteException {
									// Cancellation, such as from stopReadCard, sends no handler
									// message.
									Log.e(TAG, "被取消");
								}

								@Override
								public void onError(int arg0) throws RemoteException {
									Log.e(TAG, "设备模块错误");
									Utils.sendMessage(readHandler,
											ReadCardAct.ReadCard_Fail,
											"设备模块错误");
								}

								@Override
								public void onTimeout() throws RemoteException {
									Log.e(TAG, "读卡超时");
									Utils.sendMessage(readHandler,
											ReadCardAct.ReadCard_Fail, "读卡超时");
								}
							});

				} else {
					Log.e(TAG, "未检到emv设备实例,先初始化");
					Utils.sendMessage(readHandler,
							ReadCardAct.ReadCard_Fail, "未检到emv设备实例,先初始化");
				}

			} catch (Exception e) {
				// Any exception while starting the search is sent to the read caller with its
				// message added.
				e.printStackTrace();
				Utils.sendMessage(readHandler,
						ReadCardAct.ReadCard_Fail,
						"emv search card failed:" + e.getMessage());
			}
		}

		private void runNew(){
			try {
				if (aidlPbocNew != null) {
					// The new API takes the search options as named bundle keys, with all three
					// card kinds enabled and the timeout under "timeout".
					Bundle bundle =new Bundle();
					bundle.putBoolean("isSupportMagCard", true);
					bundle.putBoolean("isSupportICCard", true);
					bundle.putBoolean("isSupportRFCard", true);
					bundle.putInt("TDKindex", 0xffffffff);
					bundle.putBoolean("isCheck", false);
					bundle.putInt("timeout", 15);
					aidlPbocNew.checkCard(bundle, new com.newland.aidl.pboc.AidlCheckCardListener.Stub() {
								@Override
								public void onCancel() throws RemoteException {
									Log.e(TAG, "被取消");
								}

								@Override
								public void onFindRFCard() throws RemoteException {
									// 检测到非接卡
									Log.e(TAG, "检到RF卡");
									// Contactless cards are read by readRFCCardNew inside this
									// callback.
									readRFCCardNew();
								}

								@Override
								public void onFindMagCard(Bundle out) throws RemoteException {
									// 检测到磁卡
									Log.e(TAG, "检到磁卡");
									// The magnetic card number comes from the "TRACK2" entry of
									// the result bundle.
									String cardno = out.getString("TRACK2");
									Utils.sendMessage(readHandler,
											ReadCardAct.ReadCard_Success, cardno);
									stopReadCard();
								}

								@Override
								public void onFindICCard() throws RemoteException {
									// 检测到IC卡
									Log.e(TAG, "检到IC卡");
									Utils.sendMessage(readHandler,
											ReadCardAct.ReadCard_Fail, "目前只支持非接IC卡");
								}

								@Override
								public void onError(int i, String s) throws RemoteException {
									// 出错，返回错误码
									Log.e(TAG, "设备模块错误 "+i +" "+s);
									Utils.sendMessage(readHandler,
											ReadCardAct.ReadCard_Fail,
											"设备模块错误");
								}

			          @Override
			          public void onTimeout() throws RemoteException {
				          Log.e(TAG, "读卡超时");
				          Utils.sendMessage(readHandler,
						          ReadCardAct.ReadCard_Fail, "读卡超时");
			          }
			        });

				} else {
					Log.e(TAG, "未检到emv设备实例,先初始化");
					Utils.sendMessage(readHandler,
							ReadCardAct.ReadCard_Fail, "未检到emv设备实例,先初始化");
				}

			} catch (Exception e) {
				e.printStackTrace();
				Utils.sendMessage(readHandler,
						ReadCardAct.ReadCard_Fail,
						"emv search card failed:" + e.getMessage());
			}
		}

	}

	/**
	 * Reads a number stored on a contactless card with the old API. The steps are: check presence,
	 * read the type, reset to get the ATR, authenticate block 0x05, read it, and if needed read
	 * block 0x06. The text found is sent as ReadCard_Success.
	 */
	private void readRFCCard() {
		try {
			LogUtils.d("RFCardThread run -----> " + Thread.currentThread().getId());
			if (aidlRFCard.isExist()) {

				LogUtils.d("newland 寻卡成功");
				// Type 0 is treated as unsupported and returns at once, before halt and
				// stopReadCard.
				int type = aidlRFCard.getCardType();
				if (type == 0) {
					Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "不支持的卡类型");
					return;
				}
				Log.e(TAG, "readRFCCard: 卡类型: " + type );
				// An empty or null reset response skips the reads, but the card is still halted
				// and the search stopped below.
				byte[] atr = aidlRFCard.reset(type);
				if (atr != null && atr.length > 0) {
					LogUtils.d("newland 上电成功");
					byte[] format = new byte[6];
					format[0] = 0x06;
					format[1] = 0x05;
					format[2] = 0x06;
					format[3] = 0x01;
					format[4] = 0x05;
					format[5] = 0x04;
					// Authenticates block 0x05 with a fixed six-byte key and the ATR from reset. A
					// result of 0 means success.
					int result = aidlRFCard.auth(0x00, (byte) 0x05, format, atr);
					if (result == 0) {
						LogUtils.d("newland 认证成功");
						byte[] apduByte = new byte[32];
						result = aidlRFCard.readBlock((byte) 0x05, apduByte);
						// Byte 0 of the block holds the data length. Java bytes are signed, so a
						// value of 0x80 or above reads as negative, and the check keeps that from
						// reaching the array size.
						if (result == 0 && apduByte[0] >= 0) {
							byte blockNum = apduByte[0];
							LogUtils.d("newland 读取块数据成功 : " + blockNum);
							byte[] icCardNos = new byte[blockNum];
							// The data starts at offset 2. With a length of 10, bytes 2 to 11 fill
							// icCardNos[0..9]. With a length of 20, bytes 2 to 21 fill [0..19],
							// and then block 6 below overwrites [14..19].
							for (int i = 0; i < Math.min(blockNum, apduByte.length - 2); i++) {
								icCardNos[i] = apduByte[i + 2];
							}
							// 长度超过 14 时，剩余数据在第 6 块
							if (blockNum > 14) {
								byte[] apduByte2 = new byte[32];
								result = aidlRFCard.readBlock((byte) 0x06, apduByte2);
								if (result == 0) {
									for (int i = 14; i < Math.min(blockNum, apduByte2.length + 14); i++) {
										icCardNos[i] = apduByte2[i - 14];
									}
								}
							}
							// The bytes are decoded with the platform default charset.
							LogUtils.d("newland IC卡 : " + new String(icCardNos));
							Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(icCardNos));
						} else {
							Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
						}
					} else {
						Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "IC卡密码认证失败");
					}
				}
				// Releases the card and ends the search after any read attempt, whether it
				// succeeded or not.
				aidlRFCard.halt();
				stopReadCard();
			}
			// The pause runs even when no card is present, which delays the return of the callback
			// thread.
			Thread.sleep(500);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * New-API form of readRFCCard. It powers the card on to get its type and serial number, and
	 * the serial number is then used for authentication where the old API uses the ATR.
	 */
	private void readRFCCardNew() {
		try {
			LogUtils.d("RFCardThread run -----> " + Thread.currentThread().getId());
			if (aidlRFCardNew.isCardExist()) {

				LogUtils.d("newland 寻卡成功");
				int[] cardType={1, 2, 4};
				// Powers on with the card types and timeout values given in the array and
				// argument. A null result skips the read but still powers off and stops below.
				PowerOnRFResult powerOnRFResult = aidlRFCardNew.powerOn(cardType, 1000);
				if (powerOnRFResult !=null) {
					LogUtils.d("newland 上电成功");
					int type = powerOnRFResult.getRfcardType();
					if (type == 0) {
						Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "不支持的卡类型");
						return;
					}
					Log.e(TAG, "readRFCCard: 卡类型: " + type );
					byte[] cardSerialNo = powerOnRFResult.getCardSerialNo();
					// Authentication needs the serial number, so a missing one fails without any
					// read.
					if (cardSerialNo !=null && cardSerialNo.length!=0) {
						LogUtils.d("newland IC卡 序列号 : " + new String(cardSerialNo));
						byte[] keyData = { 0x06, 0x05, 0x06, 0x01, 0x05, 0x04 };
						// Authenticates block 0x05 with the same six-byte key the old API uses.
						// The call returns a boolean instead of a status code.
						boolean result =aidlRFCardNew.authenticate(0,cardSerialNo,0x05, keyData);
						if (result) {
							// readData returns the block bytes directly. The layout is the same as
							// on the old API: the length at byte 0 and the data from byte 2.
							byte[] apduByte=aidlRFCardNew.readData(0x05);
							if (apduByte !=null && apduByte.length!=0 && apduByte[0] >= 0) {
								byte blockNum = apduByte[0];
								LogUtils.d("newland 读取块数据成功 : " + blockNum);
								byte[] icCardNos = new byte[blockNum];
								for (int i = 0; i < Math.min(blockNum, apduByte.length - 2); i++) {
									icCardNos[i] = apduByte[i + 2];
								}
								// 长度超过 14 时，剩余数据在第 6 块
								if (blockNum > 14) {
									// On this API block 0x06 needs its own authentication before
									// its bytes can fill positions 14 onward.
									result =aidlRFCardNew.authenticate(0,cardSerialNo,0x06, keyData);
									if (!result) {
										// Failure branches here return without powerOff or
										// stopReadCard, so the card stays powered and the search
										// state is left as it was.
										Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
										return;
									}
									byte[] apduByte2=aidlRFCardNew.readData(0x06);
									if (apduByte2 !=null && apduByte2.length!=0) {
										for (int i = 14; i < Math.min(blockNum, apduByte2.length + 14); i++) {
											icCardNos[i] = apduByte2[i - 14];
										}
									}else {
										Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
										return;
									}
								}
								LogUtils.d("newland IC卡 : " + new String(icCardNos));
								Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(icCardNos));
							}else{
								Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
								return;
							}
						} else {
							Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
							return;
						}
					} else{
						Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Fail, "读取IC卡信息失败");
						return;
					}
				}
				// Reached only after a successful read or when power-on returned null. It releases
				// the card and ends the search.
				aidlRFCardNew.powerOff();
				stopReadCard();
			}
			Thread.sleep(500);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getPrintType() {
		// The same fixed type string is returned whichever service API is active.
		return "rjson";
	}

	/**
	 * 获取打印宽度
	 */
	@Override
	public int getPrintWidth() {
		// A fixed print width, the same for both service APIs.
		return 380;
	}

}
