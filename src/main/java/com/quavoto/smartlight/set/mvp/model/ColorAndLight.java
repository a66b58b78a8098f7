/*
 * Holds two float progress values, temperature and light, as a Serializable bean so it can be
 * written with Java serialization. Both start at 0, and the setters store any float with no range
 * check. toString prints both values.
 */
package com.quavoto.smartlight.set.mvp.model;

import java.io.Serializable;

public class ColorAndLight implements Serializable {

    private float tempProgress = 0f;
    private float lightProgress = 0f;

    public ColorAndLight() {
    }

    public float getTempProgress() {
        return tempProgress;
    }

    public void setTempProgress(float tempProgress) {
        this.tempProgress = tempProgress;
    }

    public float getLightProgress() {
        return lightProgress;
    }

    public void setLightProgress(float lightProgress) {
        this.lightProgress = lightProgress;
    }

    @Override
    public String toString() {
        return "ColorAndLight{" +
                "tempProgress=" + tempProgress +
                ", lightProgress=" + lightProgress +
                '}';
    }
}
