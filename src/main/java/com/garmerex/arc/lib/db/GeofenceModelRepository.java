/*
 * Gives access to stored geofences: reads come back as LiveData straight from the GeofenceDao,
 * while insert, delete, update and clear are wrapped in small Runnable tasks and queued on one
 * background thread. Each task holds only the DAO and, where needed, the model it was given, and
 * calls exactly one DAO method when run. Because the executor has a single thread, queued writes
 * run one at a time in the order they were submitted.
 */
package com.garmerex.arc.lib.db;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.garmerex.arc.model.models.geofence.GeofenceModel;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides access to the geofence data
 * Executes actions posted from the viewModel on a separate thread
 * Obtains the livedata object of the returned SELECT query and communicates it back to the view through viewModel
 **/

public class GeofenceModelRepository {

    private GeofenceDao geofenceDao;
    private LiveData<List<GeofenceModel>> geofenceList;
    /**
     * One worker thread means a delete submitted after an insert of the same model cannot run
     * before that insert.
     */
    private final ExecutorService es = Executors.newSingleThreadExecutor();

    public GeofenceModelRepository(Context application) {
        GeofenceModelDatabase db = GeofenceModelDatabase.getInstance();
        geofenceDao = db.geofenceDao();
        // Fetched once here and shared, so every later getGeofenceList call returns this same
        // LiveData.
        geofenceList = geofenceDao.loadGeofences();
    }

    LiveData<List<GeofenceModel>> getGeofenceList() {
        return geofenceList;
    }

    LiveData<GeofenceModel> getChildWithId(int id) {
        // Unlike the list, a new LiveData is requested from the DAO on every call.
        return geofenceDao.getGeofenceWithId(id);
    }

    public void insert(GeofenceModel geofenceModel){
        InsertAsyncTask insertAsyncTask = new InsertAsyncTask(geofenceDao, geofenceModel);
        // Returns at once and the write happens later on the worker thread; the Future from submit
        // is discarded, so the caller gets neither a result nor an exception.
        es.submit(insertAsyncTask);
    }

    public void delete(GeofenceModel geofenceModel){
        DeleteAsyncTask deleteAsyncTask = new DeleteAsyncTask(geofenceDao, geofenceModel);
        es.submit(deleteAsyncTask);
    }

    public void update(GeofenceModel geofenceModel){
        UpdateAsyncTask updateAsyncTask = new UpdateAsyncTask(geofenceDao, geofenceModel);
        es.submit(updateAsyncTask);
    }

    public void clear(){
        ClearAsyncTask clearAsyncTask = new ClearAsyncTask(geofenceDao);
        // Ordered after any writes already queued on the worker thread.
        es.submit(clearAsyncTask);
    }

    protected static class InsertAsyncTask implements Runnable{
        private final GeofenceDao dao;
        private final GeofenceModel geofenceModel;

        InsertAsyncTask(GeofenceDao dao, GeofenceModel geofenceModel) {
            this.dao = dao;
            this.geofenceModel = geofenceModel;
        }

        @Override
        public void run() {
            this.dao.append(geofenceModel);
        }
    }

    protected static class DeleteAsyncTask implements Runnable{
        private final GeofenceDao dao;
        private final GeofenceModel geofenceModel;

        DeleteAsyncTask(GeofenceDao dao, GeofenceModel geofenceModel) {
            this.dao = dao;
            this.geofenceModel = geofenceModel;
        }

        @Override
        public void run() {
            this.dao.delete(geofenceModel);
        }
    }

    private static class UpdateAsyncTask implements Runnable {

        private final GeofenceDao dao;
        private final GeofenceModel geofenceModel;

        UpdateAsyncTask(GeofenceDao dao, GeofenceModel geofenceModel){
            this.dao = dao;
            this.geofenceModel = geofenceModel;
        }

        @Override
        public void run() {
            this.dao.update(geofenceModel);
        }
    }

    protected static class ClearAsyncTask implements Runnable{
        private final GeofenceDao dao;

        ClearAsyncTask(GeofenceDao dao) {
            this.dao = dao;
        }

        @Override
        public void run() {
            this.dao.clear();
        }
    }
}
