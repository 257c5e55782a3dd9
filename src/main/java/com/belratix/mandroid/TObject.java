package com.belratix.mandroid;

/**
 * 库内处理类的共同父类
 */
public class TObject {
}
