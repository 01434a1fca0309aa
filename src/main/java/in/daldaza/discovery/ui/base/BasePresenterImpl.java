/*
 * Base presenter holding the DataRepository used for the user id and uuid lookups. The no-argument
 * constructor leaves the repository null, so those lookups need the other constructor.
 */
package in.daldaza.discovery.ui.base;

import in.daldaza.discovery.data.DataRepository;

public abstract class BasePresenterImpl implements BasePresenter {

    private DataRepository dataRepository;

    public BasePresenterImpl(DataRepository dataRepository) {
        this.dataRepository =  dataRepository;
    }

    public BasePresenterImpl() {
    }

    protected String getUserId(){
        return dataRepository.getUserId();
    }
    protected String getUuid(){
        return dataRepository.getUuid();
    }
    @Override
    public void onDestroy() {}
}
