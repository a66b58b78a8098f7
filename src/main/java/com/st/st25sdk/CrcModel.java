/*
 * Plain mutable holder of public fields, with an empty constructor and no logic.
 */
package com.st.st25sdk;

class CrcModel
{
    public CrcModel()
    {
    }
    
    public int width;
    public long poly;
    public long reg;
    public long init;
    public boolean refin;
    public boolean refot;
    public long xorot;
}
