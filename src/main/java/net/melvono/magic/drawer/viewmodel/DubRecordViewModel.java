/*
 * Loads and deletes dubbing records in the Room database on the IO scheduler and publishes
 * outcomes through LiveData. Each method builds a one-shot Flowable that emits a single value,
 * which is observed on the main thread and posted to the matching LiveData.
 */
package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.LinkLauncher;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.dub.DubDao;
import net.melvono.magic.drawer.dao.dub.DubRecord;

public class DubRecordViewModel extends ViewModel {
    /**
     * Holds the records in reverse of the DAO's getAll order; null means the load failed.
     */
    private MutableLiveData<List<DubRecord>> dubRecords = new MutableLiveData<>();
    /**
     * True after a deletion pass completes, false if it threw.
     */
    private MutableLiveData<Boolean> deleteDone = new MutableLiveData<>();

    /**
     * Only entries whose checked flag is set are deleted, with one DAO call per rid. An empty
     * list, or one with nothing checked, still reports true.
     */
    public void deleteRecords(final List<DubRecord> records) {

        // BUFFER backpressure has no practical effect because exactly one item is emitted.
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                //1.删除数据库
                DubDao dubDao = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).dubDao();
                for (DubRecord val : records) {
                    if (!val.isChecked()) continue;
                    dubDao.deleteByRid(val.getRid());
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean del) throws Exception {
                        deleteDone.postValue(del);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        deleteDone.postValue(false);
                    }
                });
    }

    /**
     * Reads every record on the IO thread, reverses the list and posts it. An empty table yields
     * an empty list, not null.
     */
    public void loadDubRecords() {
        Flowable.create(new FlowableOnSubscribe<List<DubRecord>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DubRecord>> emitter) throws Exception {
                List<DubRecord> dubRecordList = new ArrayList<>();
                DubDao dubDao = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).dubDao();
                dubRecordList.addAll(dubDao.getAll());
                // Example: if getAll returns [a, b, c], the list posted is [c, b, a].
                Collections.reverse(dubRecordList);

                emitter.onNext(dubRecordList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DubRecord>>() {
                    @Override
                    public void accept(List<DubRecord> val) throws Exception {
                        dubRecords.postValue(val);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Posting null rather than an empty list lets observers tell a failed read
                        // from an empty table.
                        dubRecords.postValue(null);
                    }
                });
    }

    public MutableLiveData<Boolean> getDeleteDone() {
        return deleteDone;
    }

    public MutableLiveData<List<DubRecord>> getDubRecords() {
        return dubRecords;
    }
}
