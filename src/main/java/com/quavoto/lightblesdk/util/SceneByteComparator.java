package com.quavoto.lightblesdk.util;

import java.util.Comparator;

import no.nordicsemi.android.mesh.Scene;

/**
 * Combined Comparator
 * - case 0: 比较 Scene
 * - 其他: 比较 byte[] 先按长度,再按逐字节有符号差值
 */
public final class SceneByteComparator implements Comparator<Object> {

  public final int type;

  public SceneByteComparator(int type) {
    this.type = type;
  }

  /**
   * Type 0 casts both arguments to Scene and any other type casts them to byte[], so mixing
   * element kinds throws ClassCastException.
   */
  @Override
  public int compare(Object o1, Object o2) {
    switch (type) {
      case 0: // compare two Scene objects
        return Utils.compareScenes((Scene) o1, (Scene) o2);

      default: { // compare two byte[] arrays
        byte[] a = (byte[]) o1;
        byte[] b = (byte[]) o2;
        if (a.length != b.length) {
          // Shorter arrays always sort first, e.g. length 2 against length 3 gives -1.
          return a.length - b.length;
        }
        for (int i = 0; i < a.length; i++) {
          if (a[i] != b[i]) {
            // Bytes compare as signed values, so 0x80 (-128) sorts before 0x7F (127).
            return a[i] - b[i];
          }
        }
        return 0;
      }
    }
  }
}
