/*
 * Finds the eleven views of NewMemberDetailAct under a root view and stores them in the activity's
 * fields, with no click handling; unbind sets them back to null.
 */
package com.draderel.busines.marking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderel.easystore.R;

public class NewMemberDetailAct_ViewBinding implements Unbinder {
    private NewMemberDetailAct target;

    public NewMemberDetailAct_ViewBinding(NewMemberDetailAct target) {
        // Searches the activity's window decor view, so its content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public NewMemberDetailAct_ViewBinding(NewMemberDetailAct target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing under source or has another view type, and the
        // quoted text names the field in that error.
        target.redenvelopesDetailImg = Utils.findRequiredViewAsType(source, R.id.redenvelopes_detail_img, "field 'redenvelopesDetailImg'", ImageView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.layHead = Utils.findRequiredViewAsType(source, R.id.layHead, "field 'layHead'", LinearLayout.class);
        target.tvInsCount = Utils.findRequiredViewAsType(source, R.id.tvInsCount, "field 'tvInsCount'", TextView.class);
        target.layNewMember = Utils.findRequiredViewAsType(source, R.id.layNewMember, "field 'layNewMember'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvStores = Utils.findRequiredViewAsType(source, R.id.tvStores, "field 'tvStores'", TextView.class);
        target.tvGroups = Utils.findRequiredViewAsType(source, R.id.tvGroups, "field 'tvGroups'", TextView.class);
        target.tvTimeRange = Utils.findRequiredViewAsType(source, R.id.tvTimeRange, "field 'tvTimeRange'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
        target.tvRewardDesc = Utils.findRequiredViewAsType(source, R.id.tvRewardDesc, "field 'tvRewardDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        NewMemberDetailAct target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, every bound field on the activity is null.
        target.redenvelopesDetailImg = null;
        target.tvDescription = null;
        target.layHead = null;
        target.tvInsCount = null;
        target.layNewMember = null;
        target.tvTitle = null;
        target.tvStores = null;
        target.tvGroups = null;
        target.tvTimeRange = null;
        target.tvTotalCount = null;
        target.tvRewardDesc = null;
    }
}
