/*
 * Describes print options as a three-level tree: a type with an overall select-all status, a list
 * of key groups that each carry a selection flag, and under each group a list of name/value items
 * with their own flags. The toString methods nest, so printing the top object prints the whole
 * tree.
 */
package com.draderel.busines.setting.bean;

import java.io.Serializable;
import java.util.List;

public class PrintBusinessBean implements Serializable {
    /**
     * 全选状态
     */

    private int selectAllStatus = 1;

    public int getSelectAllStatus() {
        return selectAllStatus;
    }

    public void setSelectAllStatus(int selectAllStatus) {
        this.selectAllStatus = selectAllStatus;
    }

    private String type;
    private List<PrintKeyNamesBean> printKeyNames;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<PrintKeyNamesBean> getPrintKeyNames() {
        return printKeyNames;
    }

    public void setPrintKeyNames(List<PrintKeyNamesBean> printKeyNames) {
        this.printKeyNames = printKeyNames;
    }

    @Override
    public String toString() {
        // The output begins with PrintServerBean and labels selectAllStatus as isAllSelect, so log
        // searches must use those words; e.g. PrintServerBean{isAllSelect=1, type='A',
        // printKeyNames=[{Key='k', isSelect=false, Value=[...]}]}.
        return "PrintServerBean{" +
                "isAllSelect=" + selectAllStatus +
                ", type='" + type + '\'' +
                ", printKeyNames=" + printKeyNames +
                '}';
    }

    /**
     * A key group whose isSelect is stored apart from the flags of its ValueBean items; nothing
     * here keeps a group and its items in step.
     */
    public static class PrintKeyNamesBean {

        private String Key;
        private boolean isSelect;
        private List<ValueBean> Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String key) {
            Key = key;
        }

        public boolean isIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public List<ValueBean> getValue() {
            return Value;
        }

        public void setValue(List<ValueBean> value) {
            Value = value;
        }

        @Override
        public String toString() {
            return "{" +
                    "Key='" + Key + '\'' +
                    ", isSelect=" + isSelect +
                    ", Value=" + Value +
                    '}';
        }

        /**
         * One name/value pair with its own selection flag; its strings are null and its flag false
         * until set.
         */
        public static class ValueBean {

            private String KeyName;
            private boolean isSelect;
            private String KeyValue;

            public String getKeyName() {
                return KeyName;
            }

            public void setKeyName(String KeyName) {
                this.KeyName = KeyName;
            }

            public boolean isIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public String getKeyValue() {
                return KeyValue;
            }

            public void setKeyValue(String KeyValue) {
                this.KeyValue = KeyValue;
            }

            @Override
            public String toString() {
                return "{" +
                        "KeyName='" + KeyName + '\'' +
                        ", isSelect=" + isSelect +
                        ", KeyValue='" + KeyValue + '\'' +
                        '}';
            }
        }
    }
}
