/*
 * A compound view that inflates auth_code_view into itself. It holds a grid code-entry widget, a
 * close icon, a notice line and a title. It reports two events through AuthCodeViewInterface: a
 * tap on the close icon, and the grid reaching its maximum length, which passes along the full
 * code. The interface must be set before either event can fire, because both handlers call it
 * directly.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.draderel.easystore.R;

public class AuthCodeView extends LinearLayout{

    private GridPasswordView passwordView;
    private Context context;


    private ImageView imageClose;
    private TextView textNotice;

    public void setAuthCodeViewInterface(AuthCodeViewInterface authCodeViewInterface) {
        this.viewInterface = authCodeViewInterface;
    }

    /**
     * Receives the close and code-complete callbacks. It is assigned through
     * setAuthCodeViewInterface above.
     */
    private AuthCodeViewInterface viewInterface;

    private TextView tvTitle;

    public AuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // With attachToRoot set to true, this LinearLayout becomes the parent, so the lookups
        // below search its own children.
        View view = mInflater.inflate(R.layout.auth_code_view, this, true);

        passwordView = (GridPasswordView)view.findViewById(R.id.authcode_password);
        imageClose = (ImageView)view.findViewById(R.id.authcode_text_close);
        textNotice = (TextView)view.findViewById(R.id.authcode_text_notexist);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);

        imageClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewInterface.textclose();
            }
        });

        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onChanged(String psw) {

            }

            @Override
            public void onMaxLength(String psw) {
                viewInterface.passwordInputFinish(psw);
            }
        });
    }

    /**
     * GONE, rather than INVISIBLE, means the hidden notice takes up no space in the layout.
     */
    public void setNotice(boolean isShow){
        if(isShow){
            textNotice.setVisibility(View.VISIBLE);
        }else{
            textNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Exposes the title view so callers can change its text or style directly.
     */
    public TextView getTvTitle() {
        return tvTitle;
    }

    public interface AuthCodeViewInterface{
        void passwordInputFinish(String authcode);
        void textclose();
    }
}
