/* Stand-in for SQLCipher's native library (libsqlcipher.so), which the notes database loads before it opens: the
 * served library is built for Android devices only and can't load on this host. It holds no code; the stand-in
 * SupportOpenHelperFactory opens the database through Android's own SQLite. The build compiles it into
 * target/native, which the tests' java.library.path names. */
