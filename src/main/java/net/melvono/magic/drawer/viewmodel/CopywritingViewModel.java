/*
 * Reads saved copywriting entries from the local Room database and deletes the checked ones. Each
 * job runs once as a Flowable on an IO thread and hands its outcome to observers through a
 * LiveData holder. loadCopywritings is the only writer of copywritingList and deleteCopywritings
 * the only writer of deleteResult, so a delete does not refresh the list by itself.
 */
package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.LinkLauncher;
import com.google.gson.Gson;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import net.melvono.magic.drawer.bean.copywriting.CopyWritingEntry;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.copywriting.CopywritingDao;
import net.melvono.magic.drawer.dao.copywriting.CopywritingRecord;

public class CopywritingViewModel extends ViewModel {
    /**
     * Holds the latest loaded list, newest first. It is null after a failed load and unset until
     * the first load finishes.
     */
    private MutableLiveData<List<CopyWritingEntry>> copywritingList = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();

    /**
     * Removes only entries whose checked flag is set, matching rows by rid. An empty list, or one
     * with nothing checked, still reports true.
     */
    public void deleteCopywritings(List<CopyWritingEntry> copywritings) {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // The database is opened inside subscribe so the lookup and deletes run on
                // Schedulers.io(), not on the caller's thread.
                CopywritingDao copywritingDao = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).copywritingDao();
                for (CopyWritingEntry copywriting : copywritings) {
                    if (copywriting.isChecked()){
                        copywritingDao.deleteByRid(copywriting.getRid());
                    }
                }
                // This line runs only if every delete returned normally. A throw part way skips
                // it, keeps the rows already deleted, and posts false.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        deleteResult.postValue(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        deleteResult.postValue(false);
                    }
                });
    }

    public void loadCopywritings() {
        Flowable.create(new FlowableOnSubscribe<List<CopyWritingEntry>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CopyWritingEntry>> emitter) throws Exception {
                List<CopyWritingEntry> entries = new ArrayList<>();
                List<CopywritingRecord> records = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).copywritingDao().getAll();
                Gson gson = new Gson();
                for (CopywritingRecord record : records){
                    // Each row stores its entry as JSON text. Content that fails to parse throws
                    // here and sends the whole load down the error path.
                    CopyWritingEntry entry = gson.fromJson(record.getEntityContent(), CopyWritingEntry.class);
                    // rid comes from the row, not from the JSON, so later deletes by rid reach the
                    // right row.
                    entry.setRid(record.getRid());
                    // Every loaded entry starts unchecked, whatever checked state the stored JSON
                    // held.
                    entry.setChecked(false);
                    entries.add(entry);
                }
                // Reverses the DAO order: if getAll returns A, B, C, the list posted is C, B, A.
                Collections.reverse(entries);
                emitter.onNext(entries);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CopyWritingEntry>>() {
                    @Override
                    public void accept(List<CopyWritingEntry> copyWritingEntries) throws Exception {
                        copywritingList.postValue(copyWritingEntries);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Null means the load failed. An empty table posts an empty list instead.
                        copywritingList.postValue(null);
                    }
                });
    }

    public MutableLiveData<List<CopyWritingEntry>> getCopywritingList() {
        return copywritingList;
    }

    public MutableLiveData<Boolean> getDeleteResult() {
        return deleteResult;
    }
}
