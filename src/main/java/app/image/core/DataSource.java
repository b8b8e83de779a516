/*
 * Lists five origins a value can be tagged with: local, remote and three cache kinds.
 */
package app.image.core;

public enum DataSource {
   LOCAL,
   REMOTE,
   DATA_DISK_CACHE,
   RESOURCE_DISK_CACHE,
   MEMORY_CACHE;
}
