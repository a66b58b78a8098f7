// Stand-in for the AndroidPicker (gzuliyujiang) library's TextProvider (library not served): an
// item that gives the text a wheel shows for it.
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}
