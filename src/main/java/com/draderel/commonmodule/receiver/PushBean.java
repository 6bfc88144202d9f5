/*
 * Describes one push message as the push SDK delivers it as JSON, plus routing fields that the
 * receiver fills in after parsing. Gson builds it from the JSON text, and the nested ParamsBean
 * carries the per-message parameters. Both classes implement Parcelable by writing fields in a
 * fixed order and reading them back in that same order. The constructor and the static CREATOR
 * make a copy from a Parcel, so an instance can travel in an Intent or a Bundle.
 */
package com.draderel.commonmodule.receiver;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable {

    /**
     * Gson maps JSON keys to field names by default, so these capitalised names are what match the
     * incoming JSON keys. Renaming a field stops Gson from filling it.
     */
    private String Title;
    private String Url;
    private String PrintUrl;
    private String Broadcast;
    private ParamsBean Params;
    /**
     * The receiver sets these four fields after Gson parsing: onNotificationOpened fills paramStr,
     * and parseUrl fills protocol, handler and urlparams from Url.
     */
    private String paramStr;
    private String protocol;
    private String handler;
    private String urlparams;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getPrintUrl() {
        return PrintUrl;
    }

    public void setPrintUrl(String PrintUrl) {
        this.PrintUrl = PrintUrl;
    }

    public String getBroadcast() {
        return Broadcast;
    }

    public void setBroadcast(String Broadcast) {
        this.Broadcast = Broadcast;
    }

    public ParamsBean getParams() {
        return Params;
    }

    public void setParams(ParamsBean Params) {
        this.Params = Params;
    }

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getUrlparams() {
        return urlparams;
    }

    public void setUrlparams(String urlparams) {
        this.urlparams = urlparams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.Url);
        dest.writeString(this.PrintUrl);
        dest.writeString(this.Broadcast);
        // Params is written as a nested Parcelable, and Parcel.writeParcelable also accepts null,
        // so a push without a Params object still round-trips.
        dest.writeParcelable(this.Params, flags);
        dest.writeString(this.paramStr);
        dest.writeString(this.protocol);
        dest.writeString(this.handler);
        dest.writeString(this.urlparams);
    }

    public PushBean() {
    }

    /**
     * Reads the fields in the same order that writeToParcel wrote them. A mismatch would silently
     * put one field's value into another.
     */
    protected PushBean(Parcel in) {
        this.Title = in.readString();
        this.Url = in.readString();
        this.PrintUrl = in.readString();
        this.Broadcast = in.readString();
        // ParamsBean's class loader is passed so that the framework can resolve the nested class
        // and its CREATOR when unparcelling.
        this.Params = in.readParcelable(ParamsBean.class.getClassLoader());
        this.paramStr = in.readString();
        this.protocol = in.readString();
        this.handler = in.readString();
        this.urlparams = in.readString();
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR. The framework looks it
     * up by that exact name to rebuild instances.
     */
    public static final Parcelable.Creator<PushBean> CREATOR = new Parcelable.Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel source) {
            return new PushBean(source);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    /**
     * Holds the JSON "Params" object. MessageGuid drives duplicate detection and the delivery
     * acknowledgement, an Action of "debug" diverts a message to the event bus, and BillNumber and
     * totalPaid feed the bill detail screen.
     */
    public static class ParamsBean implements Parcelable {

        private String Action;
        private String totalPaid;
        private String MessageGuid;
        private String BillNumber;
        private String code;
        private String logDate;

        public String getAction() {
            return Action;
        }

        public void setAction(String Action) {
            this.Action = Action;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public void setTotalPaid(String totalPaid) {
            this.totalPaid = totalPaid;
        }

        public String getMessageGuid() {
            return MessageGuid;
        }

        public void setMessageGuid(String MessageGuid) {
            this.MessageGuid = MessageGuid;
        }

        public String getBillNumber() {
            return BillNumber;
        }

        public void setBillNumber(String billNumber) {
            BillNumber = billNumber;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLogDate() {
            return logDate;
        }

        public void setLogDate(String logDate) {
            this.logDate = logDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Action);
            dest.writeString(this.totalPaid);
            dest.writeString(this.MessageGuid);
            dest.writeString(this.BillNumber);
            dest.writeString(this.code);
            dest.writeString(this.logDate);
        }

        public ParamsBean() {
        }

        /**
         * Each readString call consumes the next string written by writeToParcel, so this order
         * must stay aligned with it.
         */
        protected ParamsBean(Parcel in) {
            this.Action = in.readString();
            this.totalPaid = in.readString();
            this.MessageGuid = in.readString();
            this.BillNumber = in.readString();
            this.code = in.readString();
            this.logDate = in.readString();
        }

        public static final Parcelable.Creator<ParamsBean> CREATOR = new Parcelable.Creator<ParamsBean>() {
            @Override
            public ParamsBean createFromParcel(Parcel source) {
                return new ParamsBean(source);
            }

            @Override
            public ParamsBean[] newArray(int size) {
                return new ParamsBean[size];
            }
        };
    }
}
