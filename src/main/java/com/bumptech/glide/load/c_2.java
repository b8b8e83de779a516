/*
 * Asks a list of header parsers, in list order, for an image's orientation or type and returns the
 * first definite answer: an orientation other than -1, or a type other than UNKNOWN. a and c share
 * one stream among all parsers, so they mark its start and reset it after each parser. b and d
 * instead hand each parser to a callback that opens its own stream. An empty list, or a null
 * stream passed to a or c, yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pool.ArrayPool;

import streams.PooledBufferedInputStream;

public final class c_2 {

    /**
     * Marker type for orientation callbacks; b casts whatever it receives to the b_2 class, so
     * only instances of that class can be passed.
     */
    public interface a_2 {
    }

    /**
     * Marker type for type callbacks; d casts whatever it receives to the a_2 class, so only
     * instances of that class can be passed.
     */
    public interface b_2 {
    }

    public static int a(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Parsers are rewound between attempts with mark and reset, so a stream without mark
        // support is wrapped in a buffered stream that borrows its buffer from the array pool.
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedInputStream(inputStream, arrayPool);
        }
        // every parser reads from the marked start, up to 5 MiB
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                int orientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs on a return as well as on a miss or an exception, so the next parser, and
                // the caller afterwards, see the stream back at the marked start.
                inputStream.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new PooledBufferedInputStream(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * No mark or reset is needed here because the callback's a opens, parses and closes a new
     * stream for every parser.
     */
    public static int b(List<ImageHeaderParser> list, a_2 intCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = ((com.bumptech.glide.load.b_2) intCallback).a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Same first-definite-answer loop as b, using UNKNOWN as the miss value.
     */
    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> list, b_2 typeCallback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = ((com.bumptech.glide.load.a_2) typeCallback).a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
