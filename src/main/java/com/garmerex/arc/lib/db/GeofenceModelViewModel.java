/*
 * Passes geofence reads and writes from the UI to a GeofenceModelRepository created in the
 * constructor, so each ViewModel instance has its own repository and its own write queue.
 */
package com.garmerex.arc.lib.db;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.garmerex.arc.model.models.geofence.GeofenceModel;

import java.util.List;

public class GeofenceModelViewModel extends AndroidViewModel {

    private GeofenceModelRepository childRecordRepository;
    private LiveData<List<GeofenceModel>> childRecordList;

    public GeofenceModelViewModel(Application application) {
        super(application);
        childRecordRepository = new GeofenceModelRepository(application);
        // Cached once so all observers of getChildRecordList share the repository's single list
        // LiveData.
        childRecordList = childRecordRepository.getGeofenceList();
    }

    public LiveData<List<GeofenceModel>> getChildRecordList() {
        return childRecordList;
    }

    public LiveData<GeofenceModel> getChildWithId(int id){
        return childRecordRepository.getChildWithId(id);
    }

    public void insert(GeofenceModel childRecord){
        // Writes are queued by the repository and return before they reach the database.
        childRecordRepository.insert(childRecord);
    }

    public void update(GeofenceModel childRecord){
        childRecordRepository.update(childRecord);
    }

    public void delete(GeofenceModel childRecord){
        childRecordRepository.delete(childRecord);
    }
}
