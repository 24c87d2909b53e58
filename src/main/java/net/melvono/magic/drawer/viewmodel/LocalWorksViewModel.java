package net.melvono.magic.drawer.viewmodel;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import framework.app.context.ContextHolder;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import net.melvono.magic.drawer.dao.ProductionWork;
import net.melvono.magic.drawer.dao.base.BaseRoomDatabase;

public class LocalWorksViewModel extends ViewModel {
    private MutableLiveData<List<ProductionWork>> works = new MutableLiveData<>();

    public MutableLiveData<List<ProductionWork>> getWorks() {
        return works;
    }

    @SuppressLint("CheckResult")
    public void loadWorks() {
        Flowable.create(new FlowableOnSubscribe<List<ProductionWork>>() {
            @Override
            public void subscribe(FlowableEmitter<List<ProductionWork>> emitter) throws Exception {
                List<ProductionWork> list = BaseRoomDatabase.getInstance(ContextHolder.getAppContext()).productionWorkDao().getAll();
                Collections.sort(list, new Comparator<ProductionWork>() {
                    @Override
                    public int compare(ProductionWork work, ProductionWork work1) {
                        return work.getTime() > work1.getTime() ? -1 : 1;
                    }
                });
                emitter.onNext(list);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ProductionWork>>() {
                    @Override
                    public void accept(List<ProductionWork> prouterList) throws Exception {
                        works.postValue(prouterList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        works.postValue(null);
                    }
                });
    }
}
