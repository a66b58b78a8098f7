/*
 * Serializable wrapper around a ProductType-to-Integer HashMap; the constructor and setter store
 * the given map reference itself, so later changes by the caller show through getMap.
 */
package com.quavoto.smartlight.home.bean;

import com.quavoto.lightblesdk.Constant.ProductType;

import java.io.Serializable;
import java.util.HashMap;

public class SerializableMapBean implements Serializable {
    private HashMap<ProductType, Integer> map;

    public SerializableMapBean(HashMap<ProductType, Integer> map) {
        this.map = map;
    }

    public HashMap<ProductType, Integer> getMap() {
        return map;
    }

    public void setMap(HashMap<ProductType, Integer> map) {
        this.map = map;
    }
}
