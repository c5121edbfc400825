/*
 * Wraps a DAO that stores encrypted records so callers work only with plain records. Every read
 * passes each stored record through its own decrypt, and every write encrypts first, both using
 * one shared Crypto instance. Deletes are passed through unchanged because they select rows only
 * by date.
 */
package sony.wena.models.repository.database

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import sony.wena.models.entity.activitylog.Decryptable
import sony.wena.models.entity.activitylog.Encryptable
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.repository.crypto.Crypto
import sony.wena.util.extension.mapNotNull

/**
 * The bounds tie the two type parameters together, so each can convert into the other with a
 * Crypto.
 */
class ActivityLogCryptoDao<Decrypted, Encrypted>(
        private val dao: EncryptedActivityLogDao<Encrypted>,
        internal val crypto: Crypto = Crypto()
) : ActivityLogDao<Decrypted>
        where Decrypted : Encryptable<Encrypted>, Encrypted : Decryptable<Decrypted> {

    override fun getLiveData(date: Datestamp): LiveData<Decrypted> {
        return dao.getLiveData(date).mapNotNull(::decrypt)
    }

    override fun getLiveData(start: Datestamp, end: Datestamp): LiveData<List<Decrypted>> {
        // Each element in the list is decrypted one by one.
        return dao.getLiveData(start, end).mapNotNull { it.map(::decrypt) }
    }

    override fun find(date: Datestamp): Maybe<Decrypted> {
        return dao.find(date).map(::decrypt)
    }

    override fun find(start: Datestamp, end: Datestamp): Single<List<Decrypted>> {
        return dao.find(start, end).map { it.map(::decrypt) }
    }

    override fun findLatest(): Maybe<Decrypted> {
        return dao.findLatest().map(::decrypt)
    }

    override fun findOldest(): Maybe<Decrypted> {
        return dao.findOldest().map(::decrypt)
    }

    override fun upsert(data: Decrypted): Completable {
        return dao.upsert(encrypt(data))
    }
    
    fun upsertTransaction(date: Datestamp, convert: (Decrypted?) -> Decrypted): Completable = Completable.fromRunnable {
        // The work runs only when the Completable is subscribed. convert receives null when no
        // record exists for the date; otherwise it gets the decrypted record, and its result is
        // encrypted before the inner DAO writes it.
        dao.upsertTransaction(date) { convert(it?.decrypt(crypto)).encrypt(crypto) }
    }

    override fun delete(date: Datestamp): Completable {
        return dao.delete(date)
    }

    override fun deleteAll(): Completable {
        return dao.deleteAll()
    }

    private fun encrypt(decrypted: Decrypted): Encrypted {
        return decrypted.encrypt(crypto)
    }

    internal fun decrypt(encrypted: Encrypted): Decrypted {
        return encrypted.decrypt(crypto)
    }
}
