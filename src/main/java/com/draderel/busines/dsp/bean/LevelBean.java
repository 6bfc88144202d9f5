package com.draderel.busines.dsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level choice (group, then child) for DoubleLevelView and the industry picker. groupIndex and
 * childIndex hold the last single choice; each child's selected flag holds the multiple choice.
 * Parcelable so the industry picker can take it and hand it back.
 */
public class LevelBean implements Parcelable {

    private List<LevelGroup> grouplist = new ArrayList<>();
    private int groupIndex;
    private int childIndex;

    public LevelBean() {
    }

    protected LevelBean(Parcel in) {
        grouplist = in.createTypedArrayList(LevelGroup.CREATOR);
        groupIndex = in.readInt();
        childIndex = in.readInt();
    }

    public List<LevelGroup> getGrouplist() {
        return grouplist;
    }

    public void setGrouplist(List<LevelGroup> grouplist) {
        this.grouplist = grouplist;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public void setChildIndex(int childIndex) {
        this.childIndex = childIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(grouplist);
        dest.writeInt(groupIndex);
        dest.writeInt(childIndex);
    }

    public static final Creator<LevelBean> CREATOR = new Creator<LevelBean>() {
        @Override
        public LevelBean createFromParcel(Parcel in) {
            return new LevelBean(in);
        }

        @Override
        public LevelBean[] newArray(int size) {
            return new LevelBean[size];
        }
    };

    public static class LevelGroup implements Parcelable {
        private String id;
        private String groupname;
        private List<LevelChild> childlist = new ArrayList<>();

        public LevelGroup() {
        }

        public LevelGroup(String id, String groupname, List<LevelChild> childlist) {
            this.id = id;
            this.groupname = groupname;
            this.childlist = childlist;
        }

        protected LevelGroup(Parcel in) {
            id = in.readString();
            groupname = in.readString();
            childlist = in.createTypedArrayList(LevelChild.CREATOR);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public List<LevelChild> getChildlist() {
            return childlist;
        }

        public void setChildlist(List<LevelChild> childlist) {
            this.childlist = childlist;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(groupname);
            dest.writeTypedList(childlist);
        }

        public static final Creator<LevelGroup> CREATOR = new Creator<LevelGroup>() {
            @Override
            public LevelGroup createFromParcel(Parcel in) {
                return new LevelGroup(in);
            }

            @Override
            public LevelGroup[] newArray(int size) {
                return new LevelGroup[size];
            }
        };
    }

    public static class LevelChild implements Parcelable {
        private String id;
        private String childname;
        private boolean selected;

        public LevelChild() {
        }

        public LevelChild(String id, String childname) {
            this.id = id;
            this.childname = childname;
        }

        protected LevelChild(Parcel in) {
            id = in.readString();
            childname = in.readString();
            selected = in.readByte() != 0;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(childname);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        public static final Creator<LevelChild> CREATOR = new Creator<LevelChild>() {
            @Override
            public LevelChild createFromParcel(Parcel in) {
                return new LevelChild(in);
            }

            @Override
            public LevelChild[] newArray(int size) {
                return new LevelChild[size];
            }
        };
    }
}
