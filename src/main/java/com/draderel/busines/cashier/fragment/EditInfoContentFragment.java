package com.draderel.busines.cashier.fragment;

import com.draderel.busines.cashier.CashierInfoAct;

/**
 * Edits the signed-in account's own name or phone: EditContentFragment on the CashierInfoAct host.
 */
public class EditInfoContentFragment extends EditContentFragment {

    @Override
    protected boolean isName() {
        return ((CashierInfoAct) getActivity()).getPageNum() == CashierInfoAct.PAGE_NUMBER_EDIT_CONTENT_NAME;
    }

    @Override
    protected String getTempStr() {
        return ((CashierInfoAct) getActivity()).getTempStr();
    }

    @Override
    protected String getGuid() {
        return ((CashierInfoAct) getActivity()).getGuid();
    }

    @Override
    protected void onSaved(String value) {
        ((CashierInfoAct) getActivity()).setTempStr(value);
        ((CashierInfoAct) getActivity()).backPress();
    }
}
