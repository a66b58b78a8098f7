/*
 * Reads a MaxiCode from an image by treating the box around all set pixels as the symbol. decode
 * samples a 33-row by 30-column module grid inside that box and maps the modules to 144 six-bit
 * codewords through the MaxiCodeLayout bit table. After the decoder's h calls, the mode in
 * codeword 0 sets the data length, and getResultString builds the text from the chosen datawords.
 */
package maxicode;

import androidx.appcompat.app.h_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import common.BitMatrix;
import maxicodedata.MaxiCodeLayout;
import maxicodedata.MaxiCodeText;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 *
 */
public final class MaxiCodeReader implements Reader {

  /**
   * Shared empty array given to every Result, because no corner or finder points are reported.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final h_2 decoder = new h_2(12);

  @Override
  public Result decode(androidx.appcompat.widget.h_2 image, Map<DecodeHintType, ?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    BitMatrix bits = image.g();
    // Left and top start past the far edges and right and bottom start at -1, so the first set bit
    // moves all four; if no bit is set, right stays below left and the box is rejected.
    int left = bits.width, top = bits.height, right = -1, bottom = -1;

    for (int i = 0; i < bits.height; i++) {
      for (int j = 0; j < bits.rowSize; j++) {
        // Each int holds 32 pixels of one row, and pixel x of word j is j * 32 plus the bit index.
        int theBits = bits.bits[bits.rowSize * i + j];
        if (theBits != 0) {
          if (i < top) {
            top = i;
          }
          if (i > bottom) {
            bottom = i;
          }
          int bit;
          if (j * 32 < left) {
            bit = 0;
            // Shifting left by 31 - bit keeps only bits 0 to bit, so the loop stops at the lowest
            // set bit, the leftmost pixel of this word.
            while ((theBits << (31 - bit)) == 0) {
              bit++;
            }
            if ((j * 32) + bit < left) {
              left = (j * 32) + bit;
            }
          }
          if (j * 32 + 31 > right) {
            bit = 31;
            // The unsigned shift counting down from bit 31 stops at the highest set bit, the
            // rightmost pixel of this word.
            while ((theBits >>> bit) == 0) {
              bit--;
            }
            if ((j * 32) + bit > right) {
              right = (j * 32) + bit;
            }
          }
        }
      }
    }

    int[] enclosingRectangle = (right >= left && bottom >= top) ? new int[]{left, top, right - left + 1, bottom - top + 1} : null;
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left2 = enclosingRectangle[0];
    int top2 = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    int[] bitArray = new int[33];
    for (int y = 0; y < 33; y++) {
      // Rows are sampled at module centres: for height 330, y = 0 gives (0 + 165) / 33 = 5, and
      // the min keeps the last row inside the box.
      int yy = (y * height + height / 2) / 33;
      yy = top2 + Math.min(yy, height - 1);
      for (int x = 0; x < 30; x++) {
        // Odd rows add half a module width: for width 300, x = 0 samples offset 5 on even rows and
        // 10 on odd rows.
        int xx = (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        xx = left2 + Math.min(xx, width - 1);
        if (bits.get(xx, yy)) {
          bitArray[y] |= 1 << x;
        }
      }
    }

    byte[] codewords = bitsToCodeWords(bitArray);

    decoder.h(codewords, 0, 10, 10, 0);

    // The mode is the low four bits of codeword 0, read after the first h call. Modes 2 to 4 keep
    // 84 codewords from index 20 and mode 5 keeps 68; any other mode throws FormatException.
    int mode = codewords[0] & 0x0f;
    byte[] datawords;
    switch (mode) {
      case 2:
      case 3:
      case 4:
        decoder.h(codewords, 20, 84, 40, 1);
        decoder.h(codewords, 20, 84, 40, 2);
        datawords = new byte[94];
        break;
      case 5:
        decoder.h(codewords, 20, 68, 56, 1);
        decoder.h(codewords, 20, 68, 56, 2);
        datawords = new byte[78];
        break;
      default:
        throw FormatException.getFormatInstance();
    }

    // Datawords are codewords 0 to 9 followed by the codewords from index 20 on, so 10 to 19 are
    // skipped; for 94 datawords that takes indexes 20 to 103.
    System.arraycopy(codewords, 0, datawords, 0, 10);
    System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);

    String resultString = getResultString(datawords, mode);
    Result result = new Result(resultString, datawords, NO_POINTS, BarcodeFormat.MAXICODE);
    // The mode number is stored as the error-correction level metadata.
    String ecLevel = String.valueOf(mode);
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  /**
   * A module whose BITNR entry n is non-negative sets bit 5 - n % 6 of codeword n / 6, most
   * significant bit first; for example n = 7 sets mask 0x10 in codeword 1. Negative entries are
   * skipped.
   */
  private static byte[] bitsToCodeWords(int[] bitarray) {
    byte[] codewords = new byte[144];
    for (int i = 0; i < 33; i++) {
      int[] bitNrRow = MaxiCodeLayout.BITNR[i];
      for (int j = 0; j < 30; j++) {
        int n = bitNrRow[j];
        if (n >= 0) {
          if (((bitarray[i] >>> j) & 0x01) != 0) {
            codewords[n / 6] |= (byte) (1 << (5 - n % 6));
          }
        }
      }
    }
    return codewords;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Modes 2 and 3 prefix the message with postcode, country and service fields, each followed by
   * GS (0x1D). Modes 4 and 5 return the text from dataword 1 on, and any other mode gives an empty
   * string.
   */
  private static String getResultString(byte[] codewords, int mode) throws FormatException {
    StringBuilder result = new StringBuilder(144);
    switch (mode) {
      case 2:
      case 3:

        String postcode;
        if (mode == 2) {
          int pc = MaxiCodeText.getInt(codewords, MaxiCodeText.POSTCODE_SET);
          int pl = MaxiCodeText.getInt(codewords, MaxiCodeText.POSTCODE_LENGTH_SET);
          // The zero pattern below has only 10 characters, so a longer length is rejected; pl = 5
          // and pc = 1234 give 01234.
          if (pl > 10) {
            throw FormatException.getFormatInstance();
          }
          NumberFormat df = new DecimalFormat("0000000000".substring(0, pl));
          postcode = df.format(pc);
        } else {
          StringBuilder pc = new StringBuilder(6);
          // Mode 3 postcodes are six characters, each an index into the first POSTCODE_CHARS
          // table.
          for (int i = 0; i < 6; i++) {
            pc.append(MaxiCodeText.POSTCODE_CHARS[0].charAt(MaxiCodeText.getInt(codewords, MaxiCodeText.POSTCODE_CHARSETS[i])));
          }
          postcode = pc.toString();
        }
        NumberFormat threeDigits = new DecimalFormat("000");
        String country = threeDigits.format(MaxiCodeText.getInt(codewords, MaxiCodeText.COUNTRY_CODE_SET));
        String service = threeDigits.format(MaxiCodeText.getInt(codewords, MaxiCodeText.SERVICE_CLASS_SET));

        result.append(MaxiCodeText.getText(10, 84, codewords));
        // If the text starts with this seven-character header, the fields go in at offset 9, two
        // characters past the header; otherwise they lead the text.
        if (result.toString().startsWith("[)>\u001e01\u001d")) {
          result.insert(9, postcode + '\u001d' + country + '\u001d' + service + '\u001d');
        } else {
          result.insert(0, postcode + '\u001d' + country + '\u001d' + service + '\u001d');
        }
        break;
      case 4:
        result.append(MaxiCodeText.getText(1, 93, codewords));
        break;
      case 5:
        result.append(MaxiCodeText.getText(1, 77, codewords));
        break;
    }
    return result.toString();
  }
}
