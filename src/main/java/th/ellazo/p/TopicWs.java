/*
 * Reads topics from /topic: get fetches one by topicId, and findAll returns the list the server
 * sends, using a TypeToken so getObject keeps the TopicDto element type.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import th.ellazo.p.dto.TopicDto;

public class TopicWs extends BaseWs {



    public TopicDto get(String topicId) {
        return newPlayerUri().addPath("/topic/get")//
                .addParameter("topicId", topicId)//
                .get().getObject(TopicDto.class);
    }


    public List<TopicDto> findAll(){
        Type type = new TypeToken<List<TopicDto>>() {
        }.getType();
        return newPlayerUri().addPath("/topic/findAll")//
                .get().getObject(type);

    }
}
