package com.baidu.vis.platenumber;

/**
 * 车牌检测识别的一条结果，由本地引擎（nativeProcessPlaterecog）创建并填写
 */
public class PlaterecogResponse {
    /**
     * 车牌号
     */
    public String plateNumber;
    /**
     * 车牌精细定位置信度，范围0~1.0
     */
    public float qcScore;
}
