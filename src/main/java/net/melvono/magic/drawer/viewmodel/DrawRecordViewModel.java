/*
 * Lists saved drawing records from the local Room database and deletes the ones the user checked.
 * Each job runs once on an IO thread, and its result is delivered through a LiveData holder.
 * loadRecords alone sets drawRecordList and deleteRecords alone sets deleteResult, so deleting
 * leaves the posted list unchanged until the next load.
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
import net.melvono.magic.drawer.bean.draw.DrawRecordEntry;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.draw.DrawPaintDao;
import net.melvono.magic.drawer.dao.draw.DrawPaintRecord;

public class DrawRecordViewModel extends ViewModel {
    /**
     * Latest loaded records, in reverse DAO order. The value is null after a failed load.
     */
    private MutableLiveData<List<DrawRecordEntry>> drawRecordList = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();

    /**
     * Removes only checked entries, by id. The outcome is true unless a database call throws, so
     * an empty or wholly unchecked list still yields true.
     */
    public void deleteRecords(List<DrawRecordEntry> records) {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                // The DAO is fetched inside subscribe so the lookup and deletes run on
                // Schedulers.io().
                DrawPaintDao dao = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).drawPaintDao();
                for (DrawRecordEntry entry : records){
                    if (entry.isChecked()) {
                        dao.deleteById(entry.getId());
                    }
                }
                // This is skipped if any delete throws. Rows removed before the throw stay
                // removed, while deleteResult gets false.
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

    public void loadRecords() {

        Flowable.create(new FlowableOnSubscribe<List<DrawRecordEntry>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DrawRecordEntry>> emitter) throws Exception {
                List<DrawRecordEntry> entries = new ArrayList<>();
                // Each row carries its title, draw type and timestamp as columns, plus the work
                // details as JSON text.
                List<DrawPaintRecord> records = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).drawPaintDao().getAll();
                Gson gson = new Gson();
                for (DrawPaintRecord record : records){
                    // Malformed JSON throws here, which fails the whole load and posts null.
                    WorksDetailsBean bean = gson.fromJson(record.getEntityContent(), WorksDetailsBean.class);
                    // Entries are built unchecked (the false argument) and keep the row id that
                    // deleteRecords needs.
                    entries.add(new DrawRecordEntry(record.getId(), false, record.getTitle(), record.getDrawType(), bean, record.getTs()));
                }
                // Reverses the DAO order, so rows returned as 1, 2, 3 are posted as 3, 2, 1.
                Collections.reverse(entries);
                emitter.onNext(entries);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DrawRecordEntry>>() {
                    @Override
                    public void accept(List<DrawRecordEntry> drawRecordEntries) throws Exception {
                        drawRecordList.postValue(drawRecordEntries);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Null marks a failed load. An empty table still posts an empty list.
                        drawRecordList.postValue(null);
                    }
                });
    }

    public MutableLiveData<List<DrawRecordEntry>> getDrawRecordList() {
        return drawRecordList;
    }

    public MutableLiveData<Boolean> getDeleteResult() {
        return deleteResult;
    }
}
