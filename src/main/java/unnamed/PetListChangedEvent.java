package unnamed;

/**
 * 宠物列表变了
 */
public class PetListChangedEvent {
}
