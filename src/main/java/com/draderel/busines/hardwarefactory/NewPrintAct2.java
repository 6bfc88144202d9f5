/*
 * Prints a business document fetched from a URL, once per configured copy. onCreate reads the copy
 * count and print switches, then loadPrintData asks PrintModel for data in the printer's type. The
 * callback prepares JSON rows, raw bytes or an HTML-parsed PrintBean and posts the matching type
 * code to mHandler. mHandler, which is also passed to HardwareManager.initPrint, sends the data to
 * HardwareManager and lowers printCount. A -1 message marks a finished copy, and 0 a failure whose
 * text is in obj. On -1 it waits two seconds and prints again until printCount reaches zero, then
 * finishes.
 */
package com.draderel.busines.hardwarefactory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.okgo.PrintCallbackListener;
import com.draderel.commonmodule.communication.okgo.PrintModel;
import com.draderel.commonmodule.communication.okgo.PrintRowBean;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.commonmodule.utils.UIUtils;
import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewPrintAct2 extends Activity {


    private Bundle bundle;
    /**
     * Whether printing is switched on for this business; a manual print forces it on.
     */
    private boolean isPrint;
    private String printUrl;
    private int printCount = 1;//打印次数
    /**
     * Rows built by onJsonPrint, with images already loaded and scaled to MAX_WIDTH.
     */
    private List<PrintRowBean> printJson;
    private byte[] printBytes;//打印的byte数组2
    /**
     * Replaced by the result of analysisPrint each time HTML data is parsed.
     */
    private PrintBean printBean=new PrintBean();//解析打印的
    /**
     * Code of the last prepared data path (1 JSON, 2 bytes, 4 parsed HTML), which is also the
     * handler message that prints it; type 1 fetches the data again before each further copy,
     * other types resend the cached data.
     */
    private int Print_Type;
    private Bitmap printBitmap;//打印的bitmap3

    /**
     * Created on the main thread, so every case runs there; -1 and 0 are results, while 1 to 4
     * print one copy of the matching prepared data.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:// 打印完成，还有剩余次数时再次打印
                    // printCount was already lowered when this copy started. With a count of 2,
                    // the first copy leaves 1, so this waits 2000 ms and prints again. The next -1
                    // sees 0 and finishes.
                    if (printCount > 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Print_Type==1){
                                    loadPrintData(printUrl);
                                }else {
                                    mHandler.sendEmptyMessage(Print_Type);
                                }
                            }
                        }, 2000);
                    } else {
                        finish();
                    }
                    break;
                case 0:// 打印失败
                    // An empty text closes the screen without a toast.
                    String str = msg.obj.toString();
                    if (!TextUtils.isEmpty(str))
                        Toast.makeText(NewPrintAct2.this, str, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case 1://json打印
                    HardwareManager.getInstance().jsonPrint(printJson);
                    printCount--;
                    break;
                case 2://spl打印
                    HardwareManager.getInstance().splPrint(printBytes);
                    printCount--;
                    break;
                case 3://bitmap打印
                    HardwareManager.getInstance().htmlPrint(printBitmap);
                    printCount--;
                    break;
                case 4://解析html打印
                    HardwareManager.getInstance().analysisPrint(printBean);
                    printCount--;
                    break;
            }
        }
    };
    /**
     * Printer width, read once when the class is initialised, used as the largest bitmap width in
     * pixels.
     */
    public static final int MAX_WIDTH = HardwareManager.getInstance().getPrintWidth();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_newprint);

        HardwareManager.getInstance().initPrint(mHandler,NewPrintAct2.this);
        bundle = getIntent().getBundleExtra("intent_bundle");
        // The stored copy count is kept per business key; zero or negative values mean one copy.
        printCount = CacheUtils.getIntpreferenceValue(this, Utils.getBussinessStr(this, "_printCount"));
        printCount = printCount <= 0 ? 1 : printCount;

        printUrl = bundle.getString("url");

        isPrint = CacheUtils.getBoolean(this, Utils.getBussinessStr(this, "_print"), true);
        boolean isManual = bundle.getBoolean("isManual");//手动打印

        LogUtils.d("打印：" + isManual);
        // A manual print ignores the stored switch and count, prints exactly one copy and skips
        // the per-URL canPrint check below.
        if (isManual) {
            isPrint = true;
            printCount = 1;
        }

        if (!isPrint) {
            finish();
            return;
        }
        if (!isManual) {
            if (!Utils.canPrint(printUrl)) {
                Toast.makeText(this, "当前业务被设置为不打印", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }

        loadPrintData(printUrl);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit, including the early finish() calls in onCreate, which all happen
        // after printUrl is read.
        HardwareManager.getInstance().destroyPrint();
        App.getInstance().checkPrintList(printUrl);
    }

    /**
     * 加载打印数据
     * @param url
     */
    private void loadPrintData(String url) {
        // The printer type is passed to PrintModel, which answers through one of the callback
        // methods below.
        String printType = HardwareManager.getInstance().getPrintType();
        System.out.println("loadPrintData :" + printType);
        new PrintModel().getPrintData(url, printType, new PrintCallbackListener() {

            public void onJsonPrint(List<PrintRowBean> list) {
                //json打印
                LogUtils.d("json打印");
                // A fresh list on each load, so reloading for a repeat copy does not append to the
                // previous copy's rows.
                printJson = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    PrintRowBean bean = list.get(i);
                    // Image rows are downloaded from their content; a row whose image fails to
                    // load is dropped rather than printed empty.
                    if (bean.getType().equals("Image")) {
                        Bitmap logobmp = null;
                        try {
                            logobmp = UIUtils.getImage(bean.getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (logobmp == null) continue;
                        if (logobmp.getWidth() > MAX_WIDTH) {//超过打印宽度，按比例缩小
                            // Keeps the aspect ratio with integer division; for example MAX_WIDTH
                            // 384 and a 768x200 image give 384x100.
                            int logoHeight = MAX_WIDTH * logobmp.getHeight() / logobmp.getWidth();
                            logobmp = ImageUtils.scale(logobmp, MAX_WIDTH, logoHeight);
                        }
                        bean.setBitmap(logobmp);
                    } else if (bean.getType().equals("String")) {
                        // Text rows copy content into text; rows of any other type are kept
                        // unchanged.
                        bean.setText(bean.getContent());
                    }
                    printJson.add(bean);
                }
                Print_Type=1;
                mHandler.sendEmptyMessage(Print_Type);
            }

            public void onSplPrint(final byte[] printBytes1) {
                // spl打印
                printBytes = printBytes1;
                LogUtils.d("spl打印 ： " + printBytes.length);
                Print_Type=2;
                mHandler.sendEmptyMessage(Print_Type);
            }

            public void onHtmlPrint(String html) {
                LogUtils.d("html打印");
                // HTML-as-bitmap is refused, so this reports a failure, which toasts and closes
                // the screen.
                Utils.sendMessage(mHandler, 0, "不支持的打印类型");
            }

            @Override
            public void onAnalysisPrint(String html) {
                    LogUtils.d("解析html打印");
                try {
                     // Both caught exception types become a failure message instead of crashing
                     // the callback.
                     printBean = analysisPrint(html);
                    Print_Type=4;
                    mHandler.sendEmptyMessage(Print_Type);
                } catch (UnsupportedEncodingException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    Utils.sendMessage(mHandler, 0, "解析打印数据异常");
                }
            }

            // Errors log and send a failure message, which closes the screen.
            public void onError(Exception e) {
                System.out.println("打印异常");
                Utils.sendMessage(mHandler, 0, "打印异常");
            }

            // Returns false once the activity is finishing or destroyed.
            public boolean onComplete() {
                return !(NewPrintAct2.this.isDestroyed() || NewPrintAct2.this.isFinishing());
            }
        });
    }
    /**
     * 解析打印数据，获取打印的内容和图片
     */
    private PrintBean analysisPrint(String html) throws UnsupportedEncodingException {
        PrintBean printBean = new PrintBean();
        // Only the rows of the third table are read; get(2) throws when the page has fewer than
        // three tables, and the caller then fails the print.
        Elements elements = Jsoup.parse(html).getElementsByTag("table").get(2).getElementsByTag("tr");
        List<String> list = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            Element element = elements.get(i);
            // 如过包含table,跳过
            if (element.getElementsByTag("table").size() > 0) {
                continue;
            } else {// 是消息主体数据的类型
                // 获取img的url进行下载
                String src = element.select("img").attr("src");
                // A row with an image becomes the logo or QR code and adds no text; if loading or
                // scaling throws, the row falls through and its text is used instead.
                if (!TextUtils.isEmpty(src)) {
                    try {
                        Bitmap bitmap = UIUtils.getImage(src);
                        if (bitmap.getWidth() > MAX_WIDTH) {//超过打印宽度，按比例缩小
                            int logoHeight = MAX_WIDTH * bitmap.getHeight() / bitmap.getWidth();
                            bitmap = ImageUtils.scale(bitmap, MAX_WIDTH, logoHeight);
                        }
                        System.out.println("analysisPrint bitmap : " + bitmap.getWidth() + " : " + bitmap.getHeight());
                        // 前半部分的图片作为logo，后半部分作为二维码
                        if (i < elements.size() / 2) {
                            printBean.setLogoBitmap(bitmap);
                        } else {
                            printBean.setQrCodeBitmap(bitmap);
                        }
                        continue;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 获取消息的文字
                byte[] b = {(byte) 0xc2, (byte) 0xa0};
                String BLANK = new String(b, "UTF-8");
                String msg = element.text().replace(BLANK, "------------------------------");
                if (!TextUtils.isEmpty(msg)) {
                    LogUtils.i(msg);
                    list.add(msg);
                }
            }
        }
        // The list keeps row order, which is the order the lines are handed to the printer.
        printBean.setPrintMessage(list);
        return printBean;
    }






}
