/*
 * Decodes a MaxiCode symbol from a binary image, treating every set pixel as part of the symbol.
 * decode crops to the bounding box of those pixels and samples a fixed 30-by-33 module grid. It
 * then maps the module bits into 144 six-bit codewords through the parser's bit-number table and
 * corrects them, first the primary block and then the secondary block for the mode found. Finally
 * it builds the text, with postcode, country and service fields in front for modes 2 and 3.
 */
package app.barcode.maxicode;

import barcode.BinaryImage;
import barcode.ChecksumException;
import barcode.CodeFormat;
import barcode.CodeReader;
import barcode.DecodeResult;
import barcode.ImagePoint;
import barcode.InvalidFormatException;
import barcode.MetadataKey;
import barcode.NoCodeFoundException;

import ecc.ErrorCorrector;

import maxicode.MaxiCodeParser;

import matrix.BitGrid;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.EnumMap;

public final class MaxiCodeReader implements CodeReader {
    public static final ImagePoint[] EMPTY_POINTS = new ImagePoint[0];
    public final ErrorCorrector decoder = new ErrorCorrector(1);

    @Override
    public final void reset() {
    }

    @Override
    public final DecodeResult decode(BinaryImage binaryImage, EnumMap hints) throws ChecksumException, InvalidFormatException, NoCodeFoundException {
        int dataLength;
        BitGrid matrix = binaryImage.getMatrix();
        int left = matrix.width;
        int height = matrix.height;
        int right = -1;
        int bottom = -1;
        int top = height;
        // Find the bounding box of all set bits, one 32-bit word at a time
        for (int y = 0; y < height; y++) {
            for (int wordX = 0; wordX < matrix.rowSize; wordX++) {
                int word = matrix.bits[matrix.rowSize * y + wordX];
                if (word != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    // Bit b of a word is pixel wordStart + b. The left scan stops at the lowest
                    // set bit and the right scan at the highest, and each scan runs only when the
                    // word could extend the box. For word 0b1000 at wordX 1, both scans give x =
                    // 35.
                    int wordStart = wordX << 5;
                    if (wordStart < left) {
                        int bit;
                        for (bit = 0; (word << (31 - bit)) == 0; bit++) {
                        }
                        if (wordStart + bit < left) {
                            left = wordStart + bit;
                        }
                    }
                    if (wordStart + 31 > right) {
                        int bit;
                        for (bit = 31; (word >>> bit) == 0; bit--) {
                        }
                        if (wordStart + bit > right) {
                            right = wordStart + bit;
                        }
                    }
                }
            }
        }
        // In an image with no set bits, right and bottom stay at -1, so no code is reported.
        int[] bounds = right < left || bottom < top ? null : new int[]{left, top, (right - left) + 1, (bottom - top) + 1};
        if (bounds == null) {
            throw NoCodeFoundException.INSTANCE;
        }
        int boundsLeft = bounds[0];
        int boundsTop = bounds[1];
        int boundsWidth = bounds[2];
        int boundsHeight = bounds[3];
        // Sample the 30x33 module grid; odd rows are shifted by half a module
        int[] codeBits = new int[33];
        for (int row = 0; row < 33; row++) {
            // Each sample falls at the centre of a module: in a box 330 pixels tall, row 0 samples
            // y = 165 / 33 = 5 and row 1 samples y = 495 / 33 = 15.
            int sampleY = ((boundsHeight / 2) + (row * boundsHeight)) / 33;
            for (int column = 0; column < 30; column++) {
                // In a box 300 pixels wide, column 0 samples x = 150 / 30 = 5 on even rows and 300
                // / 30 = 10 on odd rows.
                if (matrix.get(((((row & 1) * boundsWidth) / 2) + (boundsWidth / 2) + (column * boundsWidth)) / 30 + boundsLeft, boundsTop + sampleY)) {
                    // Thirty columns fit in one int, so column / 32 is always 0 and row r keeps
                    // column c at bit c of codeBits[r].
                    codeBits[(column / 32) + row] = codeBits[(column / 32) + row] | (1 << (column & 31));
                }
            }
        }
        ErrorCorrector corrector = this.decoder;
        byte[] codewords = new byte[144];
        for (int row = 0; row < 33; row++) {
            int[] rowBitNumbers = MaxiCodeParser.BIT_NUMBERS[row];
            for (int column = 0; column < 30; column++) {
                // A negative number marks a module with no codeword bit. Bit number n sets bit 5 -
                // n % 6 of codeword n / 6: n = 13 adds 16 to codeword 2.
                int bitNumber = rowBitNumbers[column];
                if (bitNumber >= 0 && ((codeBits[(column / 32) + row] >>> (column & 31)) & 1) != 0) {
                    int index = bitNumber / 6;
                    codewords[index] = (byte) ((1 << (5 - (bitNumber % 6))) | codewords[index]);
                }
            }
        }
        corrector.correct(codewords, 0, 10, 10, 0);
        // The mode is read only after the first correction, so a damaged mode value can be
        // repaired before it chooses the layout.
        int mode = codewords[0] & 15;
        if (mode == 2 || mode == 3 || mode == 4) {
            corrector.correct(codewords, 20, 84, 40, 1);
            corrector.correct(codewords, 20, 84, 40, 2);
            dataLength = 94;
        } else if (mode != 5) {
            throw InvalidFormatException.getInstance();
        } else {
            corrector.correct(codewords, 20, 68, 56, 1);
            corrector.correct(codewords, 20, 68, 56, 2);
            dataLength = 78;
        }
        byte[] data = new byte[dataLength];
        System.arraycopy(codewords, 0, data, 0, 10);
        // Codewords 10 to 19 are skipped: 10 + 84 = 94 for modes 2 to 4, and 10 + 68 = 78 for mode
        // 5.
        System.arraycopy(codewords, 20, data, 10, data.length - 10);
        StringBuilder sb = new StringBuilder(144);
        // In mode 2 the postcode's digit count is read from the symbol and sets the zero padding;
        // a count above ten is a format error. Mode 3 instead reads six characters from the first
        // character set.
        if (mode == 2 || mode == 3) {
            // Checking the count first also keeps the substring below within the ten-character
            // pattern.
            if (mode == 2 && MaxiCodeParser.readInt(data, new byte[]{39, 40, 41, 42, 31, 32}) > 10) {
                throw InvalidFormatException.getInstance();
            }
            // Structured carrier message: postcode, country and service class come first
            String postcode = mode == 2 ? new DecimalFormat("0000000000".substring(0, MaxiCodeParser.readInt(data, new byte[]{39, 40, 41, 42, 31, 32}))).format(MaxiCodeParser.readInt(data, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2})) : String.valueOf(new char[]{MaxiCodeParser.CHAR_SETS[0].charAt(MaxiCodeParser.readInt(data, new byte[]{39, 40, 41, 42, 31, 32})), MaxiCodeParser.CHAR_SETS[0].charAt(MaxiCodeParser.readInt(data, new byte[]{33, 34, 35, 36, 25, 26})), MaxiCodeParser.CHAR_SETS[0].charAt(MaxiCodeParser.readInt(data, new byte[]{27, 28, 29, 30, 19, 20})), MaxiCodeParser.CHAR_SETS[0].charAt(MaxiCodeParser.readInt(data, new byte[]{21, 22, 23, 24, 13, 14})), MaxiCodeParser.CHAR_SETS[0].charAt(MaxiCodeParser.readInt(data, new byte[]{15, 16, 17, 18, 7, 8})), MaxiCodeParser.CHAR_SETS[0].charAt(MaxiCodeParser.readInt(data, new byte[]{9, 10, 11, 12, 1, 2}))});
            NumberFormat threeDigits = new DecimalFormat("000");
            String country = threeDigits.format(MaxiCodeParser.readInt(data, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
            String service = threeDigits.format(MaxiCodeParser.readInt(data, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
            sb.append(MaxiCodeParser.readMessage(data, 10, 84));
            if (sb.toString().startsWith("[)>\u001e01\u001d")) {
                sb.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
            } else {
                sb.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
            }
        } else if (mode == 4) {
            // Modes 4 and 5 add no structured fields, so the message is read from data index 1
            // onward.
            sb.append(MaxiCodeParser.readMessage(data, 1, data.length - 1));
        } else if (mode == 5) {
            sb.append(MaxiCodeParser.readMessage(data, 1, data.length - 1));
        }
        String text = sb.toString();
        String modeText = String.valueOf(mode);
        DecodeResult result = new DecodeResult(text, data, EMPTY_POINTS, CodeFormat.MAXICODE);
        if (modeText != null) {
            result.putMetadata(MetadataKey.ERROR_CORRECTION_LEVEL, modeText);
        }
        return result;
    }
}
