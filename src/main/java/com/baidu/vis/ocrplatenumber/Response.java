package com.baidu.vis.ocrplatenumber;

/**
 * 车牌识别模型的一条识别结果，由本地模型（nativePredict）创建并填写
 */
public class Response {
}
