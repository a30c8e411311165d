// Stand-in for SQLCipher's SupportOpenHelperFactory: the served SQLCipher AAR holds only native libraries, which cannot
// load here, so the database is opened by androidx.sqlite's framework open helper, unencrypted.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory
{
	private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

	/** @param passphrase the key SQLCipher would use; the framework helper cannot encrypt, so it is not used. */
	public SupportOpenHelperFactory(byte[] passphrase)
	{
	}

	@Override
	public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration)
	{
		// Writes plain SQLite files, which keyed SQLCipher cannot open.
		return delegate.create(configuration);
	}
}
