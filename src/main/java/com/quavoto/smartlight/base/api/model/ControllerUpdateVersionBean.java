/*
 * Carries five version strings, one per controller kind, with getters, setters and a toString for
 * logging. The constructor fills only three of them, so the two analog fields start as null and
 * must be set separately.
 */
package com.quavoto.smartlight.base.api.model;

import java.io.Serializable;

public class ControllerUpdateVersionBean implements Serializable {
    private String qieXiang;
    private String RGBControl;
    private String Dali;
    private String AnalogDimmer;
    private String AnalogTWDimmer;

    /**
     * Sets qieXiang, RGBControl and Dali only. AnalogDimmer and AnalogTWDimmer stay null until
     * their setters run, and toString then prints them as 'null'.
     */
    public ControllerUpdateVersionBean(String qieXiang, String RGBControl, String dali) {
        this.qieXiang = qieXiang;
        this.RGBControl = RGBControl;
        // No this. is needed because the parameter dali differs in case from the field Dali.
        // setDali below relies on the same difference.
        Dali = dali;
    }

    public String getAnalogDimmer() {
        return AnalogDimmer;
    }

    public String getAnalogTWDimmer() {
        return AnalogTWDimmer;
    }

    public String getDali() {
        return Dali;
    }

    public String getQieXiang() {
        return qieXiang;
    }

    public String getRGBControl() {
        return RGBControl;
    }

    public void setAnalogDimmer(String analogDimmer) {
        AnalogDimmer = analogDimmer;
    }

    public void setAnalogTWDimmer(String analogTWDimmer) {
        AnalogTWDimmer = analogTWDimmer;
    }

    public void setDali(String dali) {
        Dali = dali;
    }

    public void setQieXiang(String qieXiang) {
        this.qieXiang = qieXiang;
    }

    public void setRGBControl(String RGBControl) {
        this.RGBControl = RGBControl;
    }

    /**
     * Prints all five fields, quoting each value, so an unset one shows as AnalogDimmer='null'.
     */
    @Override
    public String toString() {
        return "ControllerUpdateVersionBean{" +
                "qieXiang='" + qieXiang + '\'' +
                ", RGBControl='" + RGBControl + '\'' +
                ", Dali='" + Dali + '\'' +
                ", AnalogDimmer='" + AnalogDimmer + '\'' +
                ", AnalogTWDimmer='" + AnalogTWDimmer + '\'' +
                '}';
    }
}
