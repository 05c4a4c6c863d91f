package diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * Implementation class for [Cache2].
 *
 * Returned [Cache2.Snapshot] and [Cache2.Editor] instances are thin wrappers around
 * [DiskLruCache.Snapshot] and [DiskLruCache.Editor].
 *
 * @see DiskLruCache
 */
class DiskCache(
  private val maxSize: Long,
  /** The directory where data files are stored. */
  private val directory: Path,
  /** The [FileSystem] to use for disk cache persistence operations. */
  override val fileSystem: FileSystem,
  /** The dispatcher handed to the [DiskLruCache]. */
  dispatcher: CoroutineDispatcher
) : Cache2 {

	/** [DiskLruCache] used for actual caching operations. */
	private val diskLruCache: DiskLruCache
	init {
		// valueCount must stay 2 to match the entry indexes ENTRY_METADATA (0) and ENTRY_DATA (1).
		diskLruCache = DiskLruCache(
			/* The [FileSystem] to use for disk cache persistence operations. */
			fileSystem = this.fileSystem,
			/* The directory where data files are stored. */
			directory = this.getDirectory(),
			executor = dispatcher,
			/* The maximum size of this cache. */
			maxSize = this.getMaxSize(),
			/* The app version number. */
			appVersion = 1,
			/* The number of values per cache entry: metadata and data. */
			valueCount = 2
		)
	}
	
	/**
	 * SHA-256 hex maps any key, whatever its length or characters, to a fixed 64-character
	 * lowercase hex name.
	 */
	private fun hashKey(key: String): String {
		return key.encodeUtf8().sha256().hex()
	}

  /**
   * A missing entry gives null, which is passed through unwrapped.
   */
  override operator fun get(key: String): Cache2.Snapshot? {
    return diskLruCache[hashKey(key)]?.let(::SnapshotImpl)
  }

  override fun edit(key: String): Cache2.Editor? {
    return diskLruCache.edit(hashKey(key))?.let(::EditorImpl)
  }

  fun getDirectory(): Path = directory

  fun getMaxSize(): Long = maxSize

  private class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : Cache2.Snapshot {
    override val metadata get() = snapshot.file(ENTRY_METADATA)
    override val data get() = snapshot.file(ENTRY_DATA)
    override fun close() = snapshot.close()
    override val editor: EditorImpl? get() = snapshot.edit()?.let(::EditorImpl)
  }

  private class EditorImpl(private val editor: DiskLruCache.Editor) : Cache2.Editor {
    override val metadata get() = editor.file(ENTRY_METADATA)
    override val data get() = editor.file(ENTRY_DATA)
    override fun commit() = editor.commit()
	  /**
	   * Every read of this property commits the edit.
	   */
	  override val snapshot: SnapshotImpl? get() = editor.commitAndGet()?.let(::SnapshotImpl)
    }
	
	companion object {
		/** Index of the metadata file within a cache entry. */
		private const val ENTRY_METADATA = 0
		/** Index of the data file within a cache entry. */
		private const val ENTRY_DATA = 1
	}
  }
