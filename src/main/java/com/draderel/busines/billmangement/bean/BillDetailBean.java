/*
 * Holds one bill's detail: bill-level flags and amounts plus three lists of display entries for
 * the bill, order and business sections. getsize and getItem let a grouped list treat the sections
 * as groups 0 to 2, with the business group counted only when its list has entries. Entries carry
 * a field name, a value part and a description part, each part holding text, font size and font
 * colour as strings. Order entries can hold column sub-entries, and business entries have a header
 * and their own column list with a group label.
 */
package com.draderel.busines.billmangement.bean;

import java.util.List;

/**
 * Plain holder with a getter and setter for each field; apart from getsize and getItem it does no
 * checking or conversion.
 */
public class BillDetailBean {


    private String BillNumber;
    private String MemberGuid;
    /**
     * The meanings of the integer codes in this field and the two state fields are not defined in
     * this class; it only stores them.
     */
    private int CheckOutWay;
    private String PrintUrl;
    private boolean IsRefundPermission;
    private boolean SupportGoodsItemRefund;
    private int ThirdRefundState;
    private int RefundState;
    //应付总额
    private String TotalPaid;
    private List<BillSectionBean> BillSection;
    private List<OrderSectionBean> OrderSection;
    private List<BusinessSectionBean> BusinessSection;

    public String getBillNumber() {
        return BillNumber;
    }

    public void setBillNumber(String billNumber) {
        BillNumber = billNumber;
    }

    public String getMemberGuid() {
        return MemberGuid;
    }

    public void setMemberGuid(String memberGuid) {
        MemberGuid = memberGuid;
    }

    public int getCheckOutWay() {
        return CheckOutWay;
    }

    public void setCheckOutWay(int checkOutWay) {
        CheckOutWay = checkOutWay;
    }

    public String getPrintUrl() {
        return PrintUrl;
    }

    public void setPrintUrl(String printUrl) {
        PrintUrl = printUrl;
    }

    public boolean isIsRefundPermission() {
        return IsRefundPermission;
    }

    public void setIsRefundPermission(boolean isRefundPermission) {
        IsRefundPermission = isRefundPermission;
    }

    public boolean isSupportGoodsItemRefund() {
        return SupportGoodsItemRefund;
    }

    public void setSupportGoodsItemRefund(boolean supportGoodsItemRefund) {
        SupportGoodsItemRefund = supportGoodsItemRefund;
    }

    public int getThirdRefundState() {
        return ThirdRefundState;
    }

    public void setThirdRefundState(int thirdRefundState) {
        ThirdRefundState = thirdRefundState;
    }

    public int getRefundState() {
        return RefundState;
    }

    public void setRefundState(int refundState) {
        RefundState = refundState;
    }

    public String getTotalPaid() {
        return TotalPaid;
    }

    public void setTotalPaid(String totalPaid) {
        TotalPaid = totalPaid;
    }

    public List<BillSectionBean> getBillSection() {
        return BillSection;
    }

    public void setBillSection(List<BillSectionBean> billSection) {
        BillSection = billSection;
    }

    public List<OrderSectionBean> getOrderSection() {
        return OrderSection;
    }

    public void setOrderSection(List<OrderSectionBean> orderSection) {
        OrderSection = orderSection;
    }

    public List<BusinessSectionBean> getBusinessSection() {
        return BusinessSection;
    }

    public void setBusinessSection(List<BusinessSectionBean> businessSection) {
        BusinessSection = businessSection;
    }

    /**
     * Reports 3 groups when the business section has entries and 2 otherwise; for example, an
     * empty business list gives the bill and order groups only. The list must not be null, because
     * size() is called on it directly.
     */
    public int getsize(){
        if(getBusinessSection().size()!=0)
            return 3;
        else
            return 2;
    }
    //展示下级列表数据
    public Object getItem(int position) {

        // Group 0 maps to the bill section, 1 to the order section and 2 to the business section.
        // getItem(2) returns the business list even when getsize reported only 2 groups.
        if (position == 0)
            return BillSection;
        else if (position == 1)
            return OrderSection;
        else if (position == 2)
            return BusinessSection;

        // Any other position returns an empty String rather than null or a list, so callers must
        // check the type before casting.
        return "";
    }

    /**
     * One row of the order section; besides its name, value and description it has an underline
     * flag, a child flag and an optional list of column sub-entries.
     */
    public static class OrderSectionBean {
        private boolean IsUnderLine;
        private String FieldName;
        private FieldValueBean FieldValue;
        private FieldDescBean FieldDesc;
        /**
         * Unlike the other flags, this one uses the accessors isChild and setChild.
         */
        private boolean isChild;
        private List<FieldColspanModelBean> FieldColspanModel;

        public boolean isChild() {
            return isChild;
        }

        public void setChild(boolean child) {
            isChild = child;
        }

        public boolean isIsUnderLine() {
            return IsUnderLine;
        }

        public void setIsUnderLine(boolean isUnderLine) {
            IsUnderLine = isUnderLine;
        }

        public String getFieldName() {
            return FieldName;
        }

        public void setFieldName(String fieldName) {
            FieldName = fieldName;
        }

        public FieldValueBean getFieldValue() {
            return FieldValue;
        }

        public void setFieldValue(FieldValueBean fieldValue) {
            FieldValue = fieldValue;
        }

        public FieldDescBean getFieldDesc() {
            return FieldDesc;
        }

        public void setFieldDesc(FieldDescBean fieldDesc) {
            FieldDesc = fieldDesc;
        }

        public List<FieldColspanModelBean> getFieldColspanModel() {
            return FieldColspanModel;
        }

        public void setFieldColspanModel(List<FieldColspanModelBean> fieldColspanModel) {
            FieldColspanModel = fieldColspanModel;
        }

        /**
         * Value part of an order row: text plus font size and colour, all kept as strings with no
         * parsing here.
         */
        public static class FieldValueBean {
            private String Value;
            private String FontSize;
            private String FontColor;

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getFontSize() {
                return FontSize;
            }

            public void setFontSize(String FontSize) {
                this.FontSize = FontSize;
            }

            public String getFontColor() {
                return FontColor;
            }

            public void setFontColor(String FontColor) {
                this.FontColor = FontColor;
            }
        }

        /**
         * Description part of an order row, with the same three string properties as the value
         * part.
         */
        public static class FieldDescBean {
            private String Value;
            private String FontSize;
            private String FontColor;

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getFontSize() {
                return FontSize;
            }

            public void setFontSize(String FontSize) {
                this.FontSize = FontSize;
            }

            public String getFontColor() {
                return FontColor;
            }

            public void setFontColor(String FontColor) {
                this.FontColor = FontColor;
            }
        }

        /**
         * Column sub-entry of an order row, with its own underline flag, name, value and
         * description.
         */
        public static class FieldColspanModelBean {
            private boolean IsUnderLine;
            private String FieldName;
            /**
             * Inside this class, FieldValueBean and FieldDescBean refer to the nested types
             * declared below, not to the OrderSectionBean ones. The two sets are distinct types
             * and cannot be assigned to each other.
             */
            private FieldValueBean FieldValue;
            private FieldDescBean FieldDesc;

            public boolean isIsUnderLine() {
                return IsUnderLine;
            }

            public void setIsUnderLine(boolean IsUnderLine) {
                this.IsUnderLine = IsUnderLine;
            }

            public String getFieldName() {
                return FieldName;
            }

            public void setFieldName(String FieldName) {
                this.FieldName = FieldName;
            }

            public FieldValueBean getFieldValue() {
                return FieldValue;
            }

            public void setFieldValue(FieldValueBean FieldValue) {
                this.FieldValue = FieldValue;
            }

            public FieldDescBean getFieldDesc() {
                return FieldDesc;
            }

            public void setFieldDesc(FieldDescBean FieldDesc) {
                this.FieldDesc = FieldDesc;
            }

            /**
             * Value part of a column sub-entry, holding text, font size and font colour as
             * strings.
             */
            public static class FieldValueBean {
                private String Value;
                private String FontSize;
                private String FontColor;

                public String getValue() {
                    return Value;
                }

                public void setValue(String Value) {
                    this.Value = Value;
                }

                public String getFontSize() {
                    return FontSize;
                }

                public void setFontSize(String FontSize) {
                    this.FontSize = FontSize;
                }

                public String getFontColor() {
                    return FontColor;
                }

                public void setFontColor(String FontColor) {
                    this.FontColor = FontColor;
                }
            }

            /**
             * Description part of a column sub-entry; its setters take lower-case parameter names
             * but store the same fields.
             */
            public static class FieldDescBean {
                private String Value;
                private String FontSize;
                private String FontColor;

                public String getValue() {
                    return Value;
                }

                public void setValue(String value) {
                    Value = value;
                }

                public String getFontSize() {
                    return FontSize;
                }

                public void setFontSize(String fontSize) {
                    FontSize = fontSize;
                }

                public String getFontColor() {
                    return FontColor;
                }

                public void setFontColor(String fontColor) {
                    FontColor = fontColor;
                }
            }
        }
    }

    /**
     * One row of the bill section, with an underline flag, a name, and value and description
     * parts.
     */
    public static class BillSectionBean {
        private boolean IsUnderLine;
        /**
         * The name is reached through getFiledName and setFiledName here, so code reading names
         * across section types must use this spelling for bill rows.
         */
        private String FiledName;
        private FieldValueBean FieldValue;
        private FieldDescBean FieldDesc;


        public boolean isIsUnderLine() {
            return IsUnderLine;
        }

        public void setIsUnderLine(boolean underLine) {
            IsUnderLine = underLine;
        }

        public String getFiledName() {
            return FiledName;
        }

        public void setFiledName(String filedName) {
            FiledName = filedName;
        }

        public FieldValueBean getFieldValue() {
            return FieldValue;
        }

        public void setFieldValue(FieldValueBean fieldValue) {
            FieldValue = fieldValue;
        }

        public FieldDescBean getFieldDesc() {
            return FieldDesc;
        }

        public void setFieldDesc(FieldDescBean fieldDesc) {
            FieldDesc = fieldDesc;
        }

        /**
         * Value part of a bill row, holding text, font size and font colour as strings.
         */
        public static class FieldValueBean {
            private String Value;
            private String FontSize;
            private String FontColor;

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getFontSize() {
                return FontSize;
            }

            public void setFontSize(String FontSize) {
                this.FontSize = FontSize;
            }

            public String getFontColor() {
                return FontColor;
            }

            public void setFontColor(String FontColor) {
                this.FontColor = FontColor;
            }
        }

        /**
         * Description part of a bill row, with the same three string properties.
         */
        public static class FieldDescBean {
            private String Value;
            private String FontSize;
            private String FontColor;

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getFontSize() {
                return FontSize;
            }

            public void setFontSize(String FontSize) {
                this.FontSize = FontSize;
            }

            public String getFontColor() {
                return FontColor;
            }

            public void setFontColor(String FontColor) {
                this.FontColor = FontColor;
            }
        }
    }

    /**
     * One block of the business section: it has no field name of its own, only an underline flag,
     * header text and a list of column entries.
     */
    public static class BusinessSectionBean {
        private boolean IsUnderLine;
        private HeaderTextBean HeaderText;
        private List<BusinessSectionColspansBean> BusinessSectionColspans;

        public boolean isIsUnderLine() {
            return IsUnderLine;
        }

        public void setIsUnderLine(boolean isUnderLine) {
            IsUnderLine = isUnderLine;
        }

        public HeaderTextBean getHeaderText() {
            return HeaderText;
        }

        public void setHeaderText(HeaderTextBean headerText) {
            HeaderText = headerText;
        }

        public List<BusinessSectionColspansBean> getBusinessSectionColspans() {
            return BusinessSectionColspans;
        }

        public void setBusinessSectionColspans(List<BusinessSectionColspansBean> businessSectionColspans) {
            BusinessSectionColspans = businessSectionColspans;
        }

        /**
         * Header of a business block: text, font size and font colour as strings.
         */
        public static class HeaderTextBean {
            private String Value;
            private String FontSize;
            private String FontColor;

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getFontSize() {
                return FontSize;
            }

            public void setFontSize(String FontSize) {
                this.FontSize = FontSize;
            }

            public String getFontColor() {
                return FontColor;
            }

            public void setFontColor(String FontColor) {
                this.FontColor = FontColor;
            }
        }

        /**
         * Column entry of a business block; beyond name, value and description it carries a group
         * label part.
         */
        public static class BusinessSectionColspansBean {
            private boolean IsUnderLine;
            private String FieldName;
            private FieldGroupBean FieldGroup;
            private FieldValueBean FieldValue;
            private FieldDescBean FieldDesc;

            public boolean isIsUnderLine() {
                return IsUnderLine;
            }

            public void setIsUnderLine(boolean IsUnderLine) {
                this.IsUnderLine = IsUnderLine;
            }

            public String getFieldName() {
                return FieldName;
            }

            public void setFieldName(String FieldName) {
                this.FieldName = FieldName;
            }

            public FieldGroupBean getFieldGroup() {
                return FieldGroup;
            }

            public void setFieldGroup(FieldGroupBean FieldGroup) {
                this.FieldGroup = FieldGroup;
            }

            public FieldValueBean getFieldValue() {
                return FieldValue;
            }

            public void setFieldValue(FieldValueBean FieldValue) {
                this.FieldValue = FieldValue;
            }

            public FieldDescBean getFieldDesc() {
                return FieldDesc;
            }

            public void setFieldDesc(FieldDescBean FieldDesc) {
                this.FieldDesc = FieldDesc;
            }

            /**
             * Group label part of a business column entry, with the same text, size and colour
             * strings as the other parts.
             */
            public static class FieldGroupBean {
                private String Value;
                private String FontSize;
                private String FontColor;

                public String getValue() {
                    return Value;
                }

                public void setValue(String Value) {
                    this.Value = Value;
                }

                public String getFontSize() {
                    return FontSize;
                }

                public void setFontSize(String FontSize) {
                    this.FontSize = FontSize;
                }

                public String getFontColor() {
                    return FontColor;
                }

                public void setFontColor(String FontColor) {
                    this.FontColor = FontColor;
                }
            }

            /**
             * Value part of a business column entry; this type is separate from the value types of
             * the order and bill rows.
             */
            public static class FieldValueBean {
                private String Value;
                private String FontSize;
                private String FontColor;

                public String getValue() {
                    return Value;
                }

                public void setValue(String Value) {
                    this.Value = Value;
                }

                public String getFontSize() {
                    return FontSize;
                }

                public void setFontSize(String FontSize) {
                    this.FontSize = FontSize;
                }

                public String getFontColor() {
                    return FontColor;
                }

                public void setFontColor(String FontColor) {
                    this.FontColor = FontColor;
                }
            }

            /**
             * Description part of a business column entry, again holding text, font size and font
             * colour as strings.
             */
            public static class FieldDescBean {
                private String Value;
                private String FontSize;
                private String FontColor;

                public String getValue() {
                    return Value;
                }

                public void setValue(String Value) {
                    this.Value = Value;
                }

                public String getFontSize() {
                    return FontSize;
                }

                public void setFontSize(String FontSize) {
                    this.FontSize = FontSize;
                }

                public String getFontColor() {
                    return FontColor;
                }

                public void setFontColor(String FontColor) {
                    this.FontColor = FontColor;
                }
            }
        }
    }
}
