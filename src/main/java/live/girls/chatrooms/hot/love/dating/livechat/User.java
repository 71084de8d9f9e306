/*
 * Holds one profile as plain fields set in the constructor. hotImageUrl and rawImagePath are not
 * constructor arguments, so objects built through it return null for both. Age, city and language
 * have no getters.
 */
package live.girls.chatrooms.hot.love.dating.livechat;

import java.io.Serializable;

/**
 * A profile stored under the database root. Serializable, since it travels between screens as the
 * "botUser" extra.
 */
public class User implements Serializable {

    private String id, name, imageUrl, hotImageUrl, rawImagePath, city, language;
    private int age;

    public User(String id, String name, String imageUrl, int age, String city, String language) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.age = age;
        this.city = city;
        this.language = language;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHotImageUrl() {
        return hotImageUrl;
    }

    public String getRawImagePath() {
        return rawImagePath;
    }
}
