/*
 * Builds a fixed-size, centred dialog from the dialoge_ad layout. The dialog can show a title, a
 * message and up to two buttons. The Builder setters only store strings and listeners. create()
 * inflates the layout, sizes the window, and then applies each stored value. A button whose text
 * was never set is hidden. A button tap is forwarded to its DialogInterface listener along with
 * the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. This code does not dismiss the dialog on a
 * tap, so the listener has to do that.
 */
package com.draderel.commonmodule.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.draderel.commonmodule.utils.Utils;
import com.draderel.easystore.R;

public class AdDialog extends Dialog {

	/**
	 * Assigned only in the themed constructor. create() uses that constructor because it needs
	 * this window to set the size.
	 */
	public Window window;
	public AdDialog(Context context) {
		super(context);
	}

	public AdDialog(Context context, int theme) {
		super(context, theme);
		window = getWindow();
	}

	public static class Builder {
		private Context context;
		private String message;
		private String title;
		private String btnStr;
		private String btnStrCancel;
		/**
		 * Each listener stays null until its setter is called, and create() only attaches a click
		 * handler when one is present.
		 */
		private DialogInterface.OnClickListener positiveButtonClickListener,negetiveButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * The resource id is resolved through the builder's context at call time, so the text
		 * follows that context's locale.
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}


		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(int btnStr,
				DialogInterface.OnClickListener listener) {
			this.btnStr = (String) context.getText(btnStr);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String btnStr,
				DialogInterface.OnClickListener listener) {
			this.btnStr = btnStr;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButtion(String btnStr,
				DialogInterface.OnClickListener listener) {
			this.btnStrCancel = btnStr;
			this.negetiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Same as create(true), so dialogs are cancelable unless the caller asks otherwise.
		 */
		public AdDialog create() {
			return create(true);
		}

		public AdDialog create(boolean iscancleable) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final AdDialog dialog = new AdDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialoge_ad, null);
			dialog.setContentView(layout);
			// The flag is applied right after the content is set, before the window attributes are
			// changed.
			dialog.setCancelable(iscancleable);
			Window window = dialog.window;
			WindowManager.LayoutParams params = window.getAttributes();
			// The width and height are fixed values computed by Utils.dp2px from 300 and 150, not
			// wrap-content, so the layout's content must fit that box.
			params.width = Utils.dp2px(context, 300);
			params.height = Utils.dp2px(context, 150);
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
			// If no text was set, the button is removed with GONE. If text was set but no listener
			// was given, the button shows but this code gives it no tap handler.
			if (btnStr != null) {
				((Button) layout.findViewById(R.id.btn))
						.setText(btnStr);
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btn))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.btn).setVisibility(
						View.GONE);
			}
			if (btnStrCancel != null) {
				((Button) layout.findViewById(R.id.btnCancel))
						.setText(btnStrCancel);
				if (negetiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.btnCancel))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negetiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				layout.findViewById(R.id.btnCancel).setVisibility(
						View.GONE);
			}
			// The message and title views are looked up with cn.udesk.R ids rather than the app's
			// R. If either value is left null, the layout's own text stays.
			if (message != null) {
				((TextView) layout.findViewById(cn.udesk.R.id.message))
						.setText(message);
			}
			if (title != null) {
				((TextView) layout.findViewById(cn.udesk.R.id.title))
						.setText(title);
			}
			return dialog;
		}

	}
}
