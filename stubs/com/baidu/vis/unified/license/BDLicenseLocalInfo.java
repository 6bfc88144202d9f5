// Stand-in for the Baidu vision licence SDK (com.baidu.vis.unified.license, a vendor jar not served):
// what is stored locally about the licence: nothing here.
package com.baidu.vis.unified.license;

public class BDLicenseLocalInfo {

    private final String packageName;
    private final int algorithmId;

    public BDLicenseLocalInfo(String packageName, int algorithmId) {
        this.packageName = packageName;
        this.algorithmId = algorithmId;
    }

    @Override
    public String toString() {
        return "BDLicenseLocalInfo{packageName=" + packageName + ", algorithmId=" + algorithmId + ", licence=none}";
    }
}
