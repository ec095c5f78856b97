/*
 * Reads the category tree and the player's own categories, then filters both lists in place.
 * Entries are kept only if the page tag they depend on is listed in CategoryDto.pageTagList. A
 * third method posts the player's chosen categories back. The filtering relies on the decoded
 * lists being mutable, because items are removed while walking them by index.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import th.ellazo.p.dto.CategoryDto;
import th.ellazo.p.dto.enums.DtoCategoryType;

public class CategoryWs extends BaseWs{

    public List<CategoryDto> findAll() {
        List<CategoryDto> categoryDtoList;
        List<CategoryDto.SubCategoryDto> subCategoryDto;

        Type type = new TypeToken<List<CategoryDto>>() {
        }.getType();
        categoryDtoList = newPlayerUri().addPath("/Category/findAll")
                .get()
                .getObject(type);

        // Keep only categories and subcategories whose page tag is supported
        for(int i = 0; i < categoryDtoList.size(); i++) {
            subCategoryDto = categoryDtoList.get(i).subCategorys;
            // SPECIFICCATEGORY entries keep themselves but lose unsupported subcategories.
            // CATEGORY entries are dropped whole when their own pageTag is unsupported. Any other
            // sourceType is dropped.
            if(categoryDtoList.get(i).sourceType.equals(DtoCategoryType.SPECIFICCATEGORY.name())) {
                for (int j = 0; j < subCategoryDto.size(); j++) {
                    if (!CategoryDto.pageTagList.contains(subCategoryDto.get(j).pageTag)) {
                        subCategoryDto.remove(j);
                        // Stepping the index back after a removal makes the loop re-check the
                        // element that slid into the freed slot. For example, removing index 2
                        // from [a,b,c,d] moves d to index 2, and d is checked next.
                        j--;
                    }
                }
            }else if(categoryDtoList.get(i).sourceType.equals(DtoCategoryType.CATEGORY.name())) {
                if (!CategoryDto.pageTagList.contains(categoryDtoList.get(i).pageTag)) {
                    categoryDtoList.remove(i);
                    i--;
                }
            }else{
                categoryDtoList.remove(i);
                i--;
            }
        }
        // A second pass drops every category left with no subcategories. This covers both
        // SPECIFICCATEGORY entries emptied above and CATEGORY entries that came with none.
        for(int i = 0; i < categoryDtoList.size(); i++) {
            if(categoryDtoList.get(i).subCategorys.size() == 0) {
                categoryDtoList.remove(i);
                i--;
            }
        }
        return categoryDtoList;
    }

    public List<CategoryDto.PlayerCategoryDto> getMy() {
        List<CategoryDto.PlayerCategoryDto> playerCategoryDtoList;
        Type type = new TypeToken<List<CategoryDto.PlayerCategoryDto>>() {
        }.getType();
        playerCategoryDtoList = newPlayerUri().addPath("/Category/getMy")
                .get()
                .getObject(type);


        for(int i = 0; i < playerCategoryDtoList.size(); i++) {
            // The null checks mean an entry without a sourceType falls through to the final branch
            // and is removed.
            if(playerCategoryDtoList.get(i).sourceType != null &&
                    playerCategoryDtoList.get(i).sourceType.equals(DtoCategoryType.CATEGORY.name())) {
                if (!CategoryDto.pageTagList.contains(playerCategoryDtoList.get(i).pageTag)) {
                    playerCategoryDtoList.remove(i);
                    i--;
                }
            }else if (playerCategoryDtoList.get(i).sourceType != null &&
                    playerCategoryDtoList.get(i).sourceType.equals(DtoCategoryType.GUILD.name())) {
                // GUILD entries are judged by their parent's page tag rather than their own.
                if (!CategoryDto.pageTagList.contains(playerCategoryDtoList.get(i).parentPageTag)) {
                    playerCategoryDtoList.remove(i);
                    i--;
                }
            }else{
                playerCategoryDtoList.remove(i);
                i--;
            }
        }
        return playerCategoryDtoList;
    }

    /**
     * Sends all given categories under the one parameter name categorys and discards the reply.
     */
    public void update(Object ...categories) {
        newPlayerUri()
                .addPath("/Category/update")
                .addParameters("categorys", categories)
                .post();
    }
}
