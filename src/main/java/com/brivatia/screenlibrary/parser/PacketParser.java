package com.brivatia.screenlibrary.parser;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;

import com.brivatia.screenlibrary.server.ScreenCapture;
import com.brivatia.screenlibrary.util.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PacketParser {
	private final int IPC_HEADER_SIZE = 536;
	private final int IPC_HEADER_OFFSET_MARGIC = 0;
	private final int IPC_HEADER_OFFSET_TYPE = 1;
	private final int IPC_HEADER_OFFSET_CMD = 2;
	private final int IPC_HEADER_OFFSET_LEN = 132;
	private final int IPC_HEADER_OFFSET_EXT = 136;
	private final int MONITOR_INFO_SIZE = 152;
	private final int MONITOR_INFO_OFFSET_NAME = 4;
	private final int MONITOR_INFO_OFFSET_RECT = 132;
	private final int MONITOR_INFO_OFFSET_BPP = 148;
	private final String TAG = "AndroidSunlogin";

	public final int HEADER_MAGIC = 0xFD;
	public final byte TYPE_REQUEST = 0;
	public final byte TYPE_RESPONSE = 1;

	public final String CMD_ENUM_SCREEN = "ENUM_SCREEN";
	public final String CMD_GET_SCREEN_PARAM = "GET_SCREEN_PARAM";
	public final String CMD_SELECT_SCREEN = "SELECT_SCREEN";
	public final String CMD_GET_FRAME = "GET_FRAME";
	public final String CMD_INPUT = "INPUT";
	public final String CMD_ROTATE_SCREEN = "ROTATE_SCREEN";
	public final String CMD_CLOSE_SOCKET = "CLOSE_SOCKET";

	public final int H264_HEADER_SIZE = 20;
	private final int NATIVE_STREAM_ID = 0x7FFF;

	// H.264 frame types
	private final byte FRAME_TYPE_P = 0x0;
	private final byte FRAME_TYPE_IDR = 0x1;
	private final byte FRAME_TYPE_B = 0x2;
	private final byte FRAME_TYPE_INFO = 0x3;

	private Context mContext;
	private int mWidth;
	private int mHeight;
	private int mRotation;
	private boolean mRotated = false;

	public PacketParser(Context context) {
		mContext = context;
		Point size = UIUtils.getDisplaySize(mContext);
		mWidth = size.x;
		mHeight = size.y;
		mRotation = UIUtils.getDisplayRotation(mContext);
	}

	public boolean parser_process(InputStream in, OutputStream out)
			throws IOException {
		byte[] header = new byte[IPC_HEADER_SIZE];
		if (read_header(in, header) == false) {
			return false;
		}
		if (parser_header(in, out, header) == false) {
			return false;
		}
		return true;
	}

	public boolean parser_header(InputStream in, OutputStream out, byte[] header)
			throws IOException {
		byte[] data;
		int data_len = bytesToInt(header, IPC_HEADER_OFFSET_LEN);
		if (data_len > 0) {
			data = receive_data(in, data_len);
			if (data.length != data_len) {
				return false;
			}
		} else {
			data = null;
		}
		return process_data(in, out, header, data);
	}

	public boolean read_header(InputStream in, byte[] header) throws IOException {
		int count = -1;
		count = in.read(header, 0, header.length);
		if (count != header.length) {
			Log.i(TAG, "read failed, close input stream.");
			in.close();
			return false;
		}
		short head_magic = (short) (header[0] & 0xff);
		if (head_magic != HEADER_MAGIC) {
			Log.i(TAG, "head magic error, close input stream.");
			in.close();
			return false;
		}
		return true;
	}

	boolean process_data(InputStream in, OutputStream out, byte[] header,
			byte[] data) throws IOException {
		int index = 0;

		String cmd = new String(header, IPC_HEADER_OFFSET_CMD, IPC_HEADER_OFFSET_LEN - IPC_HEADER_OFFSET_CMD);
		int datalen = bytesToInt(header, IPC_HEADER_OFFSET_LEN);
		if (cmd.startsWith(CMD_ENUM_SCREEN)) {
			Log.i(TAG, "[AgentAndroidServer] ENUM_SCREEN received");
			return send_packet(
					out,
					new IpcHeader(CMD_ENUM_SCREEN, TYPE_RESPONSE,
							1).getData(), new byte[]{1});
		} else if (cmd.startsWith(CMD_GET_SCREEN_PARAM)) {
			Log.i(TAG, "[AgentAndroidServer] GET_SCREEN_PARAM received, datalen=" + datalen);
			if (datalen == 1 || datalen == 4) {
				int frameWidth;
				int frameHeight;
				int frameBpp;

				Point size = UIUtils.getDisplaySize(mContext);
				mWidth = size.x;
				mHeight = size.y;
				mRotation = UIUtils.getDisplayRotation(mContext);
				frameWidth = mWidth;
				frameHeight = mHeight;
				frameBpp = 32;
				MonitorInfo info = new MonitorInfo(index + 1, "screen"
						+ (index + 1), 0, 0, frameWidth, frameHeight,
						frameBpp);
				Log.i(TAG, "width: " + frameWidth + ", height: "
								+ frameHeight + ", bpp: " + frameBpp
								+ ", index: " + (index + 1) + ", info size: "
								+ info.getDataLength());
				return send_packet(out, new IpcHeader(
						CMD_GET_SCREEN_PARAM, TYPE_RESPONSE,
						info.getDataLength()).getData(), info.getData());
			}
			Log.i(TAG, "[AgentAndroidServer] GET_SCREEN_PARAM received, process data failed");
			return send_packet(out, new IpcHeader(CMD_GET_SCREEN_PARAM,
					TYPE_RESPONSE, 0).getData(), null);
		} else if (cmd.startsWith(CMD_SELECT_SCREEN)) {
			Log.i(TAG, "[AgentAndroidServer] SELECT_SCREEN received");
			if (datalen == 1) {
				byte val = data[0];
				int idx = (int) val;
			} else if (datalen == 4) {
				int idx = bytesToInt(data, 0);
			} else {
				Log.w(TAG, "[AgentAndroidServer] SELECT_SCREEN received, fail to invalid data");
			}
			return send_packet(out, new IpcHeader(CMD_SELECT_SCREEN,
					TYPE_RESPONSE, 0).getData(), null);
		} else if (cmd.startsWith(CMD_GET_FRAME)) {
			byte[] frame;
			if (mRotated) {
				mRotated = false;
				frame = new byte[]{'0', '0'};
				return send_packet(out, new IpcHeader(CMD_GET_FRAME,
						TYPE_RESPONSE, frame.length).getData(), frame);
			}
			frame = ScreenCapture.getTopFrame();
			// Empty frame: reply with a single '0' byte
			if (frame.length == 0) {
				frame = new byte[]{'0'};
				return send_packet(out, new IpcHeader(CMD_GET_FRAME,
						TYPE_RESPONSE, frame.length).getData(), frame);
			}
			boolean is_key_frame = (frame[0] != 0);
			H264Header h264Header = new H264Header(mWidth,
					mHeight, 32, (is_key_frame ? 1 : 0));
			byte[] datanew = new byte[h264Header.getDataLength()
					+ (frame.length -1)];
			System.arraycopy(h264Header.getData(), 0, datanew, 0,
					h264Header.getDataLength());
			System.arraycopy(frame, 1, datanew,
					h264Header.getDataLength(), frame.length - 1);

			return send_packet(out, new IpcHeader(CMD_GET_FRAME,
					TYPE_RESPONSE, datanew.length).getData(), datanew);
		} else if (cmd.startsWith(CMD_INPUT)) {
			return send_packet(out, new IpcHeader(CMD_INPUT, TYPE_RESPONSE, 0)
					.getData(), null);
		} else if (cmd.startsWith(CMD_ROTATE_SCREEN)) {
			send_packet(out,
					new IpcHeader(CMD_ROTATE_SCREEN, TYPE_RESPONSE, 0)
							.getData(), null);
			int rotation = UIUtils.getDisplayRotation(mContext);
			 if (mRotation != rotation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				 ScreenCapture.getInstance().setScreenCaptureListener(new ScreenCapture.ScreenCaptureListener() {
					 @Override
					 public void onStopFinish() {
						 Log.i("PACKETPARSER", "startrun...");
						 ScreenCapture.getInstance().startCacheCapture(mContext);
						 ScreenCapture.getInstance().removeScreenCaptureListener();
					 }
				 });
				 ScreenCapture.getInstance().stopCapture();
				 mRotated = true;
			}
			return true;
		} else if (cmd.startsWith(CMD_CLOSE_SOCKET)) {
			send_packet(out, new IpcHeader(CMD_CLOSE_SOCKET,
					TYPE_RESPONSE, 0).getData(), null);
			throw new IOException("exception: close socket");
		}
		Log.i(TAG, "[AgentAndroidServer] receive unknown command: " + cmd.substring(0, 20));
		return send_packet(out, new IpcHeader(cmd, TYPE_RESPONSE,
				0).getData(), null);
	}

	private byte[] receive_data(InputStream in, int len) throws IOException {
		byte[] chunk = new byte[Math.min(len, IPC_HEADER_SIZE)];
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunk.length);
		int remaining = len;
		while (remaining > 0) {
			int count = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (count <= 0) {
				break;
			}
			buffer.write(chunk, 0, count);
			remaining -= count;
		}
		return buffer.toByteArray();
	}

	public int receive_len(InputStream in, byte[] data, int len)
			throws IOException {
		int index = 0;
		while (true) {
			int count = in.read(data, index, len - index);
			if (count <= 0) {
				break;
			}
			index += count;
			if (index >= len) {
				break;
			}
		}
		return index;
	}

	public boolean send_packet(OutputStream out, byte[] data, byte[] ext)
			throws IOException {
		int count2;
		int count3 = data.length;
		int ext_len = bytesToInt(data, IPC_HEADER_OFFSET_LEN);
		if (ext_len > 0) {
			byte[] pdata = new byte[count3 + ext_len];
			System.arraycopy(data, 0, pdata, 0, data.length);
			System.arraycopy(ext, 0, pdata, data.length, ext.length);
			count2 = pdata.length;
			if (send_len(out, pdata, pdata.length) != count2) {
				return false;
			}
		} else {
			if (send_len(out, data, data.length) != count3) {
				return false;
			}
		}
		return true;
	}

	public int send_len(OutputStream out, byte[] data, int len) {
		int index = len - len;
		try {
			out.write(data, index, len);
		} catch (IOException e) {
			e.printStackTrace();
			Log.i(TAG, "send packet data fail, stack: " + e.getMessage());
			return 0;
		}
		return len;
	}

	public static byte[] intToBytes(int value) {
		byte[] src = new byte[4];
		src[3] = (byte) ((value >> 24) & 0xFF);
		src[2] = (byte) ((value >> 16) & 0xFF);
		src[1] = (byte) ((value >> 8) & 0xFF);
		src[0] = (byte) (value & 0xFF);
		return src;
	}

	public static int bytesToInt(byte[] src, int offset) {
		int value;
		value = (int) ((src[offset] & 0xFF)
				| ((src[offset + 1] & 0xFF) << 8)
				| ((src[offset + 2] & 0xFF) << 16) | ((src[offset + 3] & 0xFF) << 24));
		return value;
	}

	public static void intToBytes(int value, byte[] dst, int offset) {
		dst[offset + 3] = (byte) ((value >> 24) & 0xFF);
		dst[offset + 2] = (byte) ((value >> 16) & 0xFF);
		dst[offset + 1] = (byte) ((value >> 8) & 0xFF);
		dst[offset + 0] = (byte) (value & 0xFF);
	}

	public static byte[] shortToBytes(short n) {
		byte[] b = new byte[2];
		for (int i = 0; i < 2; i++) {
			b[i] = new Integer(n & 0xFF).byteValue();
			n = (short) (n >> 8); // 向右移8位
		}
		return b;
	}

	public static short bytesToShort(byte[] b) {
		short l = (short) (b[0] & 0xFF);
		l |= (short) ((b[1] & 0xFF) << 8);
		return l;
	}

	public static byte[] longToBytes(long n) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (long) ((n >> (64 - (i + 1) * 8)) & 0xFF);
		}
		return b;
	}

	public static long bytesToLong(byte[] b) {
		long l = 0;
		for (int i = 0; i < 8; i++) {
			l <<= 8;
			l |= (b[i] & 0xFF);
		}
		return l;
	}

	class IpcHeader {
		private String command;
		private byte type;
		private int dataLength;

		private byte[] data = new byte[IPC_HEADER_SIZE];

		public IpcHeader(String cmd, byte type, int dataLen) {
			command = cmd;
			this.type = type;
			dataLength = dataLen;
			fillData();
		}

		private void fillData() {
			short head_magic = HEADER_MAGIC; // 253
			data[IPC_HEADER_OFFSET_MARGIC] = (byte) (head_magic & 0xFF);
			data[IPC_HEADER_OFFSET_TYPE] = type;
			byte[] cmds = command.getBytes();
			System.arraycopy(cmds, 0, data, IPC_HEADER_OFFSET_CMD, cmds.length);
			PacketParser.intToBytes(dataLength, data, IPC_HEADER_OFFSET_LEN);
		}

		public byte[] getData() {
			return data;
		}

		public int getDataLength() {
			return data.length;
		}
	}

	class MonitorInfo {
		private int index;
		private String name;
		private TagRect rect;
		private int bpp;

		private byte[] data = new byte[MONITOR_INFO_SIZE];

		public MonitorInfo(int idx, String name, int l, int t, int r, int b,
				int bits) {
			rect = new TagRect(l, t, r, b);
			index = idx;
			this.name = name;
			bpp = bits;
			fillData();
		}

		private void fillData() {
			PacketParser.intToBytes(index, data, 0);
			byte[] ns = name.getBytes();
			System.arraycopy(ns, 0, data, MONITOR_INFO_OFFSET_NAME, ns.length);
			byte[] rc = rect.getData();
			System.arraycopy(rc, 0, data, MONITOR_INFO_OFFSET_RECT, rc.length);
			PacketParser.intToBytes(bpp, data, MONITOR_INFO_OFFSET_BPP);
		}

		public byte[] getData() {
			return data;
		}

		int getDataLength() {
			return data.length;
		}
	}

	class TagRect {
		public int left;
		public int top;
		public int right;
		public int bottom;
		private byte[] data;

		public TagRect() {
			left = 0;
			top = 0;
			right = 0;
			bottom = 0;
			data = new byte[16];
		}

		public TagRect(int l, int t, int r, int b) {
			left = 0;
			top = 0;
			right = 0;
			bottom = 0;
			data = new byte[16];
			left = l;
			top = t;
			right = r;
			bottom = b;
			fillData();
		}

		private void fillData() {
			PacketParser.intToBytes(left, data, 0);
			PacketParser.intToBytes(top, data, 4);
			PacketParser.intToBytes(right, data, 8);
			PacketParser.intToBytes(bottom, data, 12);
		}

		public byte[] getData() {
			return data;
		}

		public int getLength() {
			return data.length;
		}
	}

	class H264Header {
		private int stream_id;
		private int width;
		private int height;
		private int bpp;
		private short frame_id;
		private byte frame_type;

		private byte[] data = new byte[H264_HEADER_SIZE];

		public H264Header() {
			stream_id = NATIVE_STREAM_ID; // 0x7FFF;
			Point size = UIUtils.getDisplaySize(mContext);
			width = size.x;
			height = size.y;
			bpp = 16;
			frame_id = 0;
			frame_type = FRAME_TYPE_P;
			fillData();
		}

		public H264Header(int w, int h, int b, int is_key) {
			stream_id = NATIVE_STREAM_ID; // 0x7FFF;
			width = w;
			height = h;
			bpp = b;
			frame_id = 0;
			frame_type = (is_key != 0 ? FRAME_TYPE_IDR : FRAME_TYPE_P);
			fillData();
		}

		private void fillData() {
			PacketParser.intToBytes(stream_id, data, 0);
			PacketParser.intToBytes(width, data, 4);
			PacketParser.intToBytes(height, data, 8);
			PacketParser.intToBytes(bpp, data, 12);
			byte[] shorts = PacketParser.shortToBytes(frame_id);
			System.arraycopy(shorts, 0, data, 16, shorts.length);
			data[18] = frame_type;
			data[19] = 0;
		}

		public byte[] getData() {
			return data;
		}

		public int getDataLength() {
			return data.length;
		}
	}

}
