/*
 * Wraps a raw byte block into printer command chunks: the block is centered, followed by two line
 * feeds and a partial cut, and the chunks are returned from getPrintData.
 */
package com.draderel.busines.hardwarefactory;

import am.util.printer.PrintDataMaker;
import am.util.printer.PrinterWriter;
import am.util.printer.PrinterWriter58mm;
import am.util.printer.PrinterWriter80mm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SplPrintDataMaker implements PrintDataMaker {

	private Context context;
	private byte[] bytes;

	public SplPrintDataMaker(Context context, byte[] bytes) {

		this.context = context;
		this.bytes = bytes;
	}

	@Override
	public List<byte[]> getPrintData(int paperWidth) {
		List<byte[]> printDataList = new ArrayList<>();
		try {
			// Any width other than 58 selects the 80 mm writer, so a request for 76 is printed
			// with the 80 mm writer.
			PrinterWriter printerWriter = paperWidth == 58 ? new PrinterWriter58mm(255, 80) : new PrinterWriter80mm(255, 80);
			printerWriter.setAlignCenter();
			// The alignment command is taken out as its own first chunk, ahead of the payload
			// chunk.
			printDataList.add(printerWriter.getDataAndReset());
			printerWriter.write(bytes);
			printerWriter.printLineFeed();
			printerWriter.printLineFeed();
			printerWriter.feedPaperCutPartial();
			printDataList.add(printerWriter.getDataAndClose());

		} catch (Exception e) {
			// On any exception the chunks collected so far are dropped, so callers get either both
			// chunks or an empty list.
			printDataList = new ArrayList<>();
		}

		return printDataList;
	}
}
