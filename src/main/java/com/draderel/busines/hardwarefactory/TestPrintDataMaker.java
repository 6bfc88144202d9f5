/*
 * Turns a PrintBean into receipt chunks in paper order: an optional logo image, the first message
 * line as a bold centered title, the remaining lines left aligned, an optional QR code image, then
 * four feeds. Text commands buffered in the writer are taken out as a chunk before each image is
 * added, so the order of the list matches the order on paper.
 */
package com.draderel.busines.hardwarefactory;

import am.util.printer.PrintDataMaker;
import am.util.printer.PrinterWriter;
import am.util.printer.PrinterWriter58mm;
import am.util.printer.PrinterWriter80mm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TestPrintDataMaker implements PrintDataMaker {

	private Context context;
	private PrintBean bean;

	public TestPrintDataMaker(Context context, PrintBean bean) {

		this.context = context;
		this.bean = bean;
	}

	@Override
	public List<byte[]> getPrintData(int paperWidth) {
		List<byte[]> printDataList = new ArrayList<>();
		try {
			PrinterWriter printerWriter = paperWidth == 58 ? new PrinterWriter58mm(255, 380) : new PrinterWriter80mm(255, 380);
			printerWriter.setAlignCenter();
			printDataList.add(printerWriter.getDataAndReset());
			if (bean.getLogoBitmap() != null) {
				printDataList.addAll(printerWriter.getImageByte(bean.getLogoBitmap()));
			}
			List<String> printMsgList = bean.getPrintMessage();
			// Only the first message is the title; a null or empty list prints no title but still
			// feeds two lines.
			if (printMsgList != null && printMsgList.size() > 0) {
				printerWriter.setEmphasizedOn();
				printerWriter.setAlignCenter();
				printerWriter.print(printMsgList.get(0));
			}
			printerWriter.printLineFeed();
			printerWriter.printLineFeed();

			printerWriter.setAlignLeft();
			printerWriter.setFontSize(0);
			printerWriter.setEmphasizedOff();

			// Index 0 is skipped because it was already printed as the title; the null check in
			// the loop condition lets a null list skip the loop entirely.
			for (int i = 0; printMsgList != null && i < printMsgList.size(); i++) {
				if (i == 0) {
					continue;
				}
				printerWriter.print(printMsgList.get(i));
				printerWriter.printLineFeed();
			}
			printerWriter.setAlignCenter();
			// Flushes the text lines before the QR image chunks are appended, so the image lands
			// below them.
			printDataList.add(printerWriter.getDataAndReset());
			if (bean.getQrCodeBitmap() != null) {
				printDataList.addAll(printerWriter.getImageByte(bean.getQrCodeBitmap()));
			}

			printerWriter.printLineFeed();
			printerWriter.printLineFeed();
			printerWriter.printLineFeed();
			printerWriter.printLineFeed();

			printDataList.add(printerWriter.getDataAndClose());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, for example a null bean throwing on getLogoBitmap, yields an empty list
			// rather than a partial receipt.
			printDataList = new ArrayList<>();
		}

		return printDataList;
	}
}
