package net.melvono.magic.drawer.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.support.LinkLauncher;
import c.f.b.Gson;
import d.a.BackpressureStrategy;
import d.a.Flowable;
import d.a.FlowableEmitter;
import d.a.FlowableOnSubscribe;
import d.a.h.b.AndroidSchedulers;
import d.a.k.Consumer;
import d.a.n.Schedulers;
import net.melvono.magic.drawer.bean.draw.DrawRecordEntry;
import net.melvono.magic.drawer.bean.exhibition.WorksDetailsBean;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;
import net.melvono.magic.drawer.dao.draw.DrawPaintDao;
import net.melvono.magic.drawer.dao.draw.DrawPaintRecord;

public class DrawRecordViewModel extends ViewModel {
    private MutableLiveData<List<DrawRecordEntry>> drawRecordList = new MutableLiveData<>();
    private MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();

    public void deleteRecords(List<DrawRecordEntry> records) {
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> emitter) throws Exception {
                DrawPaintDao dao = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).drawPaintDao();
                for (DrawRecordEntry entry : records){
                    if (entry.isChecked()) {
                        dao.deleteById(entry.getId());
                    }
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .i(Schedulers.a())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        deleteResult.l(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        deleteResult.l(false);
                    }
                });
    }

    public void loadRecords() {

        Flowable.create(new FlowableOnSubscribe<List<DrawRecordEntry>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DrawRecordEntry>> emitter) throws Exception {
                List<DrawRecordEntry> entries = new ArrayList<>();
                List<DrawPaintRecord> records = BaseRoomDatabase.getInstance(LinkLauncher.getAppContext()).drawPaintDao().getAll();
                Gson gson = new Gson();
                for (DrawPaintRecord record : records){
                    WorksDetailsBean bean = gson.fromJson(record.getEntityContent(), WorksDetailsBean.class);
                    entries.add(new DrawRecordEntry(record.getId(), false, record.getTitle(), record.getDrawType(), bean, record.getTs()));
                }
                Collections.reverse(entries);
                emitter.onNext(entries);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .i(Schedulers.a())
                .c(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DrawRecordEntry>>() {
                    @Override
                    public void accept(List<DrawRecordEntry> drawRecordEntries) throws Exception {
                        drawRecordList.l(drawRecordEntries);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        drawRecordList.l(null);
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
