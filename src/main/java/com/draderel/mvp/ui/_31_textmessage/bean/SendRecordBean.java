package com.draderel.mvp.ui._31_textmessage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of sent (or waiting) messages and the total count.
 */
public class SendRecordBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message record.
     */
    public static class ListBean implements Parcelable {
        private String guid;
        private int status;
        private String mobile;
        private String userAccount;
        private String smsCount;
        private String sendTime;
        private String content;

        public String getGuid() {
            return guid;
        }

        public int getStatus() {
            return status;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public String getSmsCount() {
            return smsCount;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getContent() {
            return content;
        }
    
        protected ListBean(Parcel in) {
            guid = in.readString();
            status = in.readInt();
            mobile = in.readString();
            userAccount = in.readString();
            smsCount = in.readString();
            sendTime = in.readString();
            content = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(guid);
            dest.writeInt(status);
            dest.writeString(mobile);
            dest.writeString(userAccount);
            dest.writeString(smsCount);
            dest.writeString(sendTime);
            dest.writeString(content);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
