// Made by TarotReadingCanvas.loadReading; the deck's data is in the reading itself
final class DeckLoader
{
}
