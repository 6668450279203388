package com.vallaria.mhdd.stub;

/**
 * 这是一个空的类
 */
public class EmptyStub {
}
