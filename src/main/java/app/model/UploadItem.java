/*
 * A plain mutable holder of an index, a count and a name, with no logic of its own.
 */
package app.model;

public final class UploadItem {
    public int index;

    public int count;

    public String name;
}
