/*
 * Times web-service requests for HunterApp. beforeRequest adds a RequestRecord keyed by the
 * request's hashCode, with its start time and URI path. afterRequest finds the record with that
 * key, stamps the end time, marks it finished and copies the server timing header when headers
 * exist.
 */
package com.quadevia;

import java.net.URI;

import th.ellazo.common.Ws;

class RequestTimingListener implements Ws.IWsListener{
    final HunterApp owner;

    RequestTimingListener(HunterApp app) {
        owner = app;
    }

    @Override
    public void beforeRequest(Ws.WsRequest request) {
        long time=System.currentTimeMillis();
        URI uri=request.getURIWithoutQuery();
        HunterApp.RequestRecord rr=owner. new RequestRecord(request.hashCode(), uri.getPath());
        rr.startTime=time;
        owner. records.add(rr);

    }

    @Override
    public void afterRequest(Ws.WsRequest request, Ws.WsResponse response) {
        long time=System.currentTimeMillis();
        for(HunterApp.RequestRecord re:owner. records){
            if(re.requestId == request.hashCode()){
                re.endTime=time;
                re.finished=true;
                if(response.getHeaders()!=null){
                    re.serverTimespan=response.getHeaders().getFirst("_wns-request-timespan");
                    break;
                }
            }
        }
        // Once more than 100 records are held, the finished ones are written out and removed;
        // unfinished ones stay in the list.
        if(owner.records.size()>100){
            owner.saveRecords(owner.records);
        }
    }

}
